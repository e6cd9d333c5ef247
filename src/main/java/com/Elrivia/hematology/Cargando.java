package com.Elrivia.hematology;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;

/**
 * Splash screen. It shows a ten-step progress bar on splash.xml, then opens MainActivity and
 * finishes.
 */
public class Cargando extends Activity implements android.view.View.OnClickListener {

	/** Called when the activity is first created. */

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		new loadPage().execute(null, null, null); // Desde aqui pasamos a la
													// clase loadPage()

	}

	/**
	 * Required by OnClickListener. Nothing in this class registers this listener.
	 */
	@Override
	public void onClick(View v) {

	}

	ProgressBar pb;

	int indice = 0;

	public class loadPage extends AsyncTask<String, Integer, Void> {

		String urlFilename = "DatabaseName";

		String saveFilename = "Temp";

		@Override
		protected void onPreExecute() { // Aqui solo se carga el splash.xml y se
										// representa el progressbar

			super.onPreExecute();

			setContentView(R.layout.splash); // Aqui cargamos el splash.xml

			pb = (ProgressBar) findViewById(R.id.bar); // Aqui obtenemos la
														// barra de progreso
														// deseada.

			// for getting rounded corners in progress bar

			float[] outers = { 5, 5, 5, 5, 5, 5, 5, 5 };

			// Eight radii, an x/y pair for each of the four corners, and no inner shape.
			RoundRectShape rrect = new RoundRectShape(outers, null, null);

			ShapeDrawable pgDrawable = new ShapeDrawable(rrect);

			pgDrawable.getPaint().setColor(Color.parseColor("#ffffff"));

			// Reveals the white shape from the left as the bar's level rises.
			ClipDrawable progress = new ClipDrawable(pgDrawable,
					Gravity.LEFT, ClipDrawable.HORIZONTAL);

			pb.setProgressDrawable(progress);

			// end of getting rounded corners in progress bar

			
			pb.setBackgroundDrawable(getResources().getDrawable(
					android.R.drawable.progress_horizontal)); // Aqui le solo le
																// indicamos que
																// use una barra
																// de progreso
																// android.R.drawable.progress_horizontal
			
			pb.setMax(10); // Aqui le indicamos el número de valores

		}

		@Override
		protected void onProgressUpdate(Integer... progress) {

			super.onProgressUpdate(progress);

			// Aqui podemos representar numéricamente el progreso.

			indice++;

		}

		@Override
		protected Void doInBackground(String... params) { // Aqui se ejecuta la
															// barra de
															// progreso.

			for (int i = 1; i < 11; i++) { // Bucle para el número de etapas.

				try {

					// Steps run 1 through 10, matching setMax(10), so the last step fills the bar.
					pb.setProgress(i); // Aqui le indicamos que valor de la
										// barra de progreso es el que debe
										// representar

					long millis = (long) (Math.random() * 8); // Aqui definimos
																// el tiempo de
																// cada etapa.

					indice = (int) millis; // Para la representación numérica.

					// millis is 0 to 7, so each step waits 0 to 560 ms and the whole splash at
					// most 5.6 s.
					Thread.sleep(millis * 80);

					publishProgress(0); 

				} catch (Exception ex) {

					// An interrupted sleep only cuts the loop short, and onPostExecute still opens
					// MainActivity.
					break;

				}

			}

			return null;

		}

		@Override
		protected void onPostExecute(Void unused) {

			/* Executed after load completes, so we can go to our main activity */

			Intent i = new Intent(Cargando.this, MainActivity.class);

			// If a MainActivity already sits in the task, it is brought forward with the
			// activities above it cleared instead of stacking another.
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);

			// Removes the splash so Back from MainActivity does not return to it.
			finish(); // Cuando acabe esta actividad, tendremos que pasar a
						// otra.

		}

	}

}
