package com.Elrivia.hematology;

import android.app.Activity;
import android.graphics.LightingColorFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Shows one pair of lines from R.raw.texto at a time. The even line indice goes on button4, and on
 * request the line after it goes on button5. The extras param1 and param2 bound how far indice may
 * move.
 */
public class Base extends Activity implements android.view.View.OnClickListener {

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.base);

		// Look up the AdView as a resource and load a request.
		adView = (AdView) this.findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());
		// Keeps the ad's child views from taking focus away from the buttons.
		adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

		final Button buttonNext = (Button) findViewById(R.id.button1);
		buttonNext.setOnClickListener(this);

		final View buttonPrevious = findViewById(R.id.button2);
		buttonPrevious.setOnClickListener(this);

		final Button buttonShow = (Button) findViewById(R.id.button3);
		buttonShow.setOnClickListener(this);

		final Button questionButton = (Button) findViewById(R.id.button4);
		questionButton.setOnClickListener(this);

		final View answerButton = findViewById(R.id.button5);
		answerButton.setOnClickListener(this);

		final TextView textView = (TextView) findViewById(R.id.textView1);
		textView.setText("Preguntas sobre nefrología");

		buttonNext.getBackground().setColorFilter(
				new LightingColorFilter(0x79000F, 0x79973F)); // verde

		buttonPrevious.getBackground().setColorFilter(
				new LightingColorFilter(0x30200F, 0x79973F));

		buttonShow.getBackground().setColorFilter(
				new LightingColorFilter(15, 0x00FFFFFF));

		questionButton.getBackground().setColorFilter(
				new LightingColorFilter(0x79973F, 0x79973F));

		answerButton.getBackground().setColorFilter(
				new LightingColorFilter(0xFFFFFFFF, 0x800000));

		/* Recogida de parametros */
		Bundle extras = getIntent().getExtras();

		if (extras != null) {

			// param1, param2 and param4 must be Integer extras. A missing one is null and fails
			// when unboxed into int. indice starts at param1, so the first forward press lands on
			// param1 + 2.
			variable = (Integer) extras.get("param1");

			indice = variable;

			variablefin = (Integer) extras.get("param2");

			variablefin = variablefin + 2; // Con esto se consigue que aparezca
											// la ultima pregunta

			titulo = extras.getString("param3");

			codigo = (Integer) extras.get("param4");

			textView.setText(titulo);
		}
	}

	/* Parametros para lectura del fichero */

	private AdView adView;

	InputStream fraw;

	int variable = 0;

	int variablefin = 0;

	int indice = 0;

	int codigo = 0; // Codigo del fichero que se va ha usar

	String titulo = "";

	/* Funcion del boton */

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.button1: // Avanza de dos en dos

			try {

				// Without extras both bounds stay 0, so forward does nothing.
				if (indice < variablefin) {

					indice = indice + 2;

					// Only codigo 0 opens a stream. Any other value leaves fraw as it was, which
					// is null before the first open.
					switch (codigo) {
					case 0:
						// COMUN
						fraw = getResources().openRawResource(R.raw.texto); // Obtenemos

						// el
						// fichero
						// de
						// recurso
						// raw

						break;

					default:
						break;
					}

					BufferedReader brin = new BufferedReader(
							new InputStreamReader(fraw, "iso-8859-1"));

					String linea = brin.readLine();

					/*
					 * (indice): Variable que nos marca la linea que se va a leer
					 * del array.
					 */

					for (int i = 0; i < indice; i++) {
						linea = brin.readLine();
					}
					brin.close();

					final Button questionButton = (Button) findViewById(R.id.button4);
					questionButton.setText(linea);

					final Button answerButton = (Button) findViewById(R.id.button5);
					answerButton.setText("¿........?");

				}

			} catch (Exception ex) {

				// Any exception is only logged. indice has already moved by this point.
				Log.e("Ficheros", "Error al leer fichero desde recurso raw");

			}

			break;

		case R.id.button2: // Retrocede de dos en dos

			try {

				// Backward stops at param1 + 2, the section's first question.
				if (indice > variable + 2) {

					indice = indice - 2;

					switch (codigo) {
					case 0:
						// COMUN
						fraw = getResources().openRawResource(R.raw.texto); // Obtenemos

						// el
						// fichero
						// de
						// recurso
						// raw

						break;

					default:
						break;
					}

					BufferedReader brin = new BufferedReader(
							new InputStreamReader(fraw, "iso-8859-1"));

					String linea = brin.readLine();

					/*
					 * (indice): Variable que nos marca la linea que se va a leer
					 * del array.
					 */

					for (int i = 0; i < indice; i++) {
						linea = brin.readLine();
					}
					brin.close();

					final Button questionButton = (Button) findViewById(R.id.button4);
					questionButton.setText(linea);

					final Button answerButton = (Button) findViewById(R.id.button5);
					answerButton.setText("¿........?");

				}

			} catch (Exception ex) {

				Log.e("Ficheros", "Error al leer fichero desde recurso raw");

			}

			break;

		case R.id.button3:

			try {

				switch (codigo) {
				case 0:
					// COMUN
					fraw = getResources().openRawResource(R.raw.texto); // Obtenemos
																		// el
																		// fichero
																		// de
																		// recurso
																		// raw

					break;

				default:
					break;
				}

				BufferedReader brin = new BufferedReader(new InputStreamReader(
						fraw, "iso-8859-1"));

				// The loop below runs one pass more than in next/previous, so this ends on line
				// indice + 1, the line after the one on button4.
				String linea = brin.readLine();

				/*
				 * (indice): Variable que nos marca la linea que se va a leer del
				 * array.
				 */

				for (int i = 0; i < indice + 1; i++) {
					linea = brin.readLine();
				}
				brin.close();

				final Button answerButton = (Button) findViewById(R.id.button5);
				answerButton.setText(linea);

			} catch (Exception ex) {

				Log.e("Ficheros", "Error al leer fichero desde recurso raw");

			}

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
