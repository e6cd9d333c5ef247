/*
 * Main menu screen with ten topic buttons and one random-quiz button. Each topic button sends a
 * line range, a title and a file code of 0 to Base, which pages through the raw question file two
 * lines at a time. The random button sends the whole range to random, which draws even lines at
 * random instead. On every start it checks a saved flag and shows a cookie notice until its button
 * is pressed. The ad banner follows the activity's pause, resume and destroy callbacks.
 */
package com.Elrivia.hematology;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends Activity implements
		android.view.View.OnClickListener {

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Look up the AdView as a resource and load a request.
		adView = (AdView) this.findViewById(R.id.adView);
		// The banner loads its first ad as soon as the layout is inflated, before any button is
		// wired.
		adView.loadAd(new AdRequest.Builder().build());
		// Blocks focus for every view inside the ad container, so focus and key navigation stay on
		// the menu buttons.
		adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

		// Every button uses this activity as its listener, so a single onClick tells them apart by
		// view id.
		final Button button1 = (Button) findViewById(R.id.button1);
		button1.setOnClickListener(this);

		final Button button2 = (Button) findViewById(R.id.button2);
		button2.setOnClickListener(this);

		final Button button3 = (Button) findViewById(R.id.button3);
		button3.setOnClickListener(this);

		final Button button4 = (Button) findViewById(R.id.button4);
		button4.setOnClickListener(this);

		final Button button5 = (Button) findViewById(R.id.button5);
		button5.setOnClickListener(this);

		final Button button6 = (Button) findViewById(R.id.button6);
		button6.setOnClickListener(this);

		final Button button7 = (Button) findViewById(R.id.button7);
		button7.setOnClickListener(this);

		final Button button8 = (Button) findViewById(R.id.button8);
		button8.setOnClickListener(this);

		final Button button9 = (Button) findViewById(R.id.button9);
		button9.setOnClickListener(this);

		final Button button10 = (Button) findViewById(R.id.button10);
		button10.setOnClickListener(this);

		final Button button13 = (Button) findViewById(R.id.button13);
		button13.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {

		// These locals are reset on every click. codigo stays 0 for every button, and 0 is the
		// code for which Base opens R.raw.texto.
		int variable = 0;

		int variablefin = 0;

		int codigo = 0;

		String titulo = "";

		// One Intent is built up front and reused, since exactly one case runs per click. Only
		// button13 builds a separate Intent.
		Intent myIntent = new Intent(MainActivity.this, Base.class); 

		switch (v.getId()) {

		case R.id.button1:

			variable = -2;
			variablefin = 108;			
			titulo = "Introduction";
			myIntent.putExtra("param1", variable);
			myIntent.putExtra("param2", variablefin);		
			myIntent.putExtra("param3", titulo);
			myIntent.putExtra("param4", codigo);			
			startActivity(myIntent);

			break;
		case R.id.button2:

			variable = 110;
			variablefin = 168;			
			titulo = "Blood Diseases";
			myIntent.putExtra("param1", variable);
			myIntent.putExtra("param2", variablefin);			
			myIntent.putExtra("param3", titulo);
			myIntent.putExtra("param4", codigo);			
			startActivity(myIntent);

			break;
		case R.id.button3:

			variable = 170;
			variablefin = 508;			
			titulo = "Anemias";
			myIntent.putExtra("param1", variable);
			myIntent.putExtra("param2", variablefin);		
			myIntent.putExtra("param3", titulo);
			myIntent.putExtra("param4", codigo);			
			startActivity(myIntent);

			break;
		case R.id.button4:

			variable = 510;
			variablefin = 570;			
			titulo = "Hemoglobinopathies";
			myIntent.putExtra("param1", variable);
			myIntent.putExtra("param2", variablefin);		
			myIntent.putExtra("param3", titulo);
			myIntent.putExtra("param4", codigo);			
			startActivity(myIntent);

			break;
		case R.id.button5:

			variable = 572;
			variablefin = 734;			
			titulo = "Thalassemia and hemolytic anemias";
			myIntent.putExtra("param1", variable);
			myIntent.putExtra("param2", variablefin);			
			myIntent.putExtra("param3", titulo);		
			myIntent.putExtra("param4", codigo);			
			startActivity(myIntent);

			break;
		case R.id.button6:

			variable = 736;
			variablefin = 924;			
			titulo = "Myelopathies";
			myIntent.putExtra("param1", variable);
			myIntent.putExtra("param2", variablefin);			
			myIntent.putExtra("param3", titulo);		
			myIntent.putExtra("param4", codigo);			
			startActivity(myIntent);

			break;
		case R.id.button7:

			variable = 926;
			variablefin = 1016;			
			titulo = "Chronic myeloproliferative syndrome";
			myIntent.putExtra("param1", variable);
			myIntent.putExtra("param2", variablefin);		
			myIntent.putExtra("param3", titulo);
			myIntent.putExtra("param4", codigo);			
			startActivity(myIntent);

			break;
		case R.id.button8:

			variable = 1018;
			variablefin = 1080;			
			titulo = "Leukemias";
			myIntent.putExtra("param1", variable);
			myIntent.putExtra("param2", variablefin);			
			myIntent.putExtra("param3", titulo);
			myIntent.putExtra("param4", codigo);			
			startActivity(myIntent);

			break;
		case R.id.button9:

			variable = 1082;
			variablefin = 1226;		
			titulo = "Lymphomas, phagocyte system and Gammopathies";
			myIntent.putExtra("param1", variable);
			myIntent.putExtra("param2", variablefin);			
			myIntent.putExtra("param3", titulo);
			myIntent.putExtra("param4", codigo);			
			startActivity(myIntent);

			break;
		case R.id.button10:

			variable = 1228;
			variablefin = 1280;
			titulo = "Coagulopathies";
			myIntent.putExtra("param1", variable);
			myIntent.putExtra("param2", variablefin);			
			myIntent.putExtra("param3", titulo);
			myIntent.putExtra("param4", codigo);			
			startActivity(myIntent);

			break;

		// random uses param2 as given, without adding 2. It picks even indices in 0..1279, and it
		// stops after 1280 / 2 - 20 = 620 questions have been shown.
		case R.id.button13: // Random()

			// Creamos un Intent con la activity que deseamos inicializar
			Intent randomIntent = new Intent(MainActivity.this, random.class);

			variable = -2;

			variablefin = 1280;
			
			titulo = "Random questions";

			// Enviamos parámetros a la siguiente actividad
			randomIntent.putExtra("param1", variable);
			randomIntent.putExtra("param2", variablefin);
			randomIntent.putExtra("param3", titulo);
			randomIntent.putExtra("param4", codigo);

			startActivity(randomIntent);

			break;

		}

	}

	private AdView adView;
	
    String messagex = "En este sitio se usan identificadores de dispositivo para personalizar el contenido y los anuncios, con el fin de ofrecer funciones de medios sociales y para analizar el tráfico. Además, compartimos estos identificadores y otra información sobre su dispositivo con nuestros partners de medios sociales, de publicidad y de análisis web. Más información";
    
    String message = "We use cookies to personalise content and ads, to provide social media features and to analyse our traffic. We also share information about your use of our site with our social media, advertising and analytics partners. See details";
    
    String messageClickablex = "Más información";
    
    String messageClickable = "See details";
	 
    String button_smsx = "Entendido";
	 
    String button_sms = "Ok";

    @Override
	  public void onStart() {
	    super.onStart();

	    // The flag lives in a private preferences file, so it is kept across launches. Only the
	    // dialog's button below sets it to false, so closing the dialog any other way shows it
	    // again at the next onStart.
	    final SharedPreferences settings = getSharedPreferences("localPreferences", MODE_PRIVATE);
	     
	    /** Check if it's the first run of activity after install */
	    if (settings.getBoolean("isFirstRun", true))
	    {
	        //here we create underlined and clickable text
	        SpannableString message_spannable = new SpannableString(message);
	        // Tapping the linked words opens a web page through an ACTION_VIEW intent.
	        ClickableSpan clickableSpan = new ClickableSpan()
	        {
	            @Override
	            public void onClick(View v)
	            {
	                //here we handle click on link using common way
	                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com/policies/privacy/"));
	                startActivity(browserIntent);
	            }
	             
	        };
	        // messageClickable must occur in message. Otherwise indexOf gives -1 and setSpan
	        // rejects the range. Here "See details" is 11 characters at the end of message, so the
	        // span covers its last 11 characters.
	        message_spannable.setSpan(clickableSpan, message.indexOf(messageClickable), message.indexOf(messageClickable) + messageClickable.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
	         
	        //create and show dialog
	        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("Cookies")
	                .setMessage(message_spannable)
	                .setNeutralButton(button_sms, new DialogInterface.OnClickListener()
	                {
	                    // commit writes the change synchronously, so the next onStart already
	                    // reads false.
	                    @Override
	                    public void onClick(DialogInterface dialog, int which)
	                    {
	                        //set flag so that the dialog is not shown again
	                        settings.edit().putBoolean("isFirstRun", false).commit();
	                    }
	                }).show();
	         
	        //dialog.findViewById is used for link text
	        //set this MovementMethod to use system capabilities for following of links
	        TextView message_view = (TextView)dialog.findViewById(android.R.id.message);
	        // Without a LinkMovementMethod the ClickableSpan draws as a link but ignores taps. The
	        // lookup works here only because show() has already created the dialog's views.
	        message_view.setMovementMethod(LinkMovementMethod.getInstance());
	    }
	}
   	
	
	/** Called before the activity is destroyed */
	@Override
	public void onDestroy() {
		// The ad is released before the superclass tears down the activity.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	/** Called when leaving the activity */
	@Override
	public void onPause() {
		// The ad is paused before the superclass pause runs, while the activity is still active.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	/** Called when returning to the activity */
	@Override
	public void onResume() {
		// The ad resumes only after the superclass has resumed the activity, the reverse of the
		// order in onPause.
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}
}
