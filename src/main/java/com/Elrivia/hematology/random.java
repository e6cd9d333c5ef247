package com.Elrivia.hematology;

import android.app.Activity;
import android.graphics.LightingColorFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Random quiz. Each button1 press picks an unseen even line below param2 from R.raw.texto and
 * shows it on button4. The line after it is kept for button2 to reveal on button5, and button3
 * closes the screen.
 */
public class random extends Activity implements android.view.View.OnClickListener {

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.random);

		// Look up the AdView as a resource and load a request.
		adView = (AdView) this.findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());
		adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

		final Button buttonNext = (Button) findViewById(R.id.button1);
		buttonNext.setOnClickListener(this);

		final View buttonShow = findViewById(R.id.button2);
		buttonShow.setOnClickListener(this);

		final Button buttonExit = (Button) findViewById(R.id.button3);
		buttonExit.setOnClickListener(this);

		final Button questionButton = (Button) findViewById(R.id.button4);
		questionButton.setOnClickListener(this);

		final View answerButton = findViewById(R.id.button5);
		answerButton.setOnClickListener(this);

		final TextView textView = (TextView) findViewById(R.id.textView1);

		questionButton.getBackground().setColorFilter(
				new LightingColorFilter(0x79973F, 0x79973F));
		answerButton.getBackground().setColorFilter(
				new LightingColorFilter(0xFFFFFFFF, 0x800000));
		buttonNext.getBackground().setColorFilter(
				new LightingColorFilter(0x79000F, 0x79973F)); // verde
		buttonShow.getBackground().setColorFilter(
				new LightingColorFilter(0x30200F, 0x79973F));
		buttonExit.getBackground().setColorFilter(
				new LightingColorFilter(15, 0x00FFFFFF));

		/* Recogida de parametros */
		Bundle extras = getIntent().getExtras();

		if (extras != null) {

			// Same Integer extras as Base, and a missing one fails unboxing. Unlike Base, param2
			// is used as given, without adding 2.
			variable = (Integer) extras.get("param1");

			indice = variable;

			variablefin = (Integer) extras.get("param2");

			titulo = extras.getString("param3");

			codigo = (Integer) extras.get("param4");

			textView.setText(titulo);
		}else{
			
			for (int x=0;x<variablefin;x++) {				
				numeros[x]=0;				
			}
		}
	}

	/* Parametros para lectura del fichero */

	private AdView adView;

	InputStream fraw;

	int variable = 0;

	int variablefin = 0;

	int empezar = 0;

	int codigo = 0; // Codigo del fichero que se va ha usar

	int indice = 0;

	int sumatorio = 0;

	String titulo = "";

	String respuesta = "Primero selecciona una pregunta";

	String linea = "";

	/**
	 * Must hold more entries than param2, since picks index it directly; MainActivity passes 1280.
	 * numeros[i] == 1 marks even line i as already shown.
	 */
	int[] numeros = new int[2000]; // Array para matriz de numeros

	/* Funcion del boton */
	/* Declarar */
	Button answerButton;

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.button1:

			try {

				// Set on every press so button2 may reveal respuesta. answerButton is assigned
				// only further down in this case.
				empezar = 1;

				int encontrado = 0;

				if (sumatorio == variablefin / 2 - 20) {

					Log.i(null, "Fin");

					Toast msg = Toast.makeText(this, "End",
							Toast.LENGTH_LONG);
					msg.show();

				} else {

					// Busca una linea par que todavia no se haya mostrado
					while (encontrado == 0) {

						// Retries until it hits an even index not yet marked.
						indice = (int) (Math.random() * variablefin);

						Log.i(null, "------>>>> " + indice);

						if (indice % 2 == 0 && numeros[indice] != 1) {

							numeros[indice] = 1;

							sumatorio++;

							encontrado = 1;

						}

					}

					fraw = getResources().openRawResource(R.raw.texto); // Obtenemos
																		// el
																		// fichero
																		// de
																		// recurso
					// raw

					BufferedReader brin = new BufferedReader(
							new InputStreamReader(fraw, "iso-8859-1"));

					Log.i(null, "------ " + indice + " --- " + linea);

					linea = brin.readLine();

					/*
					 * (indice): Variable que nos marca la linea que se va a leer
					 * del array.
					 */

					for (int i = 0; i < indice; i++) {
						linea = brin.readLine();
					}

					Button questionButton = (Button) findViewById(R.id.button4);
					questionButton.setText(linea);

					// The line after the shown one is kept for button2 rather than shown now.
					linea = brin.readLine();

					Log.i(null, "------> " + indice + " --- " + linea);

					respuesta = linea;

					answerButton = (Button) findViewById(R.id.button5);
					answerButton.setText("¿........?");

					brin.close();
					fraw.close();
				}

			} catch (Exception ex) {

				Log.e("Ficheros", "Error al leer fichero desde recurso raw");

			}

			break;

		case R.id.button2:

			if (empezar == 1) {

				answerButton.setText(respuesta);

			}
			break;

		case R.id.button3:
			// Closes this screen.
			finish();
			break;

		}

	}

	/** Called when leaving the activity */
	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	/** Called when returning to the activity */
	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	/** Called before the activity is destroyed */
	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
}
