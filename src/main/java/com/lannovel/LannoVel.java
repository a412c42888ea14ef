/*
 * Splash-screen activity that shows its layout with a start label fading in and out without end;
 * its handler method launches the game activity and closes the splash. A toast is shown at the
 * same time.
 */
package com.lannovel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.Toast;

import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;

public class LannoVel extends Activity {
	
	/**
	 * Has the View-argument shape Android uses for click handlers; the View itself is not read.
	 */
	public void irBaixarPouInfinito(View v) {
		
		// Inicia o Jogo
		startActivity(new Intent(LannoVel.this, App.class));
		// Finaliza o Splashscreen
		finish();
		
		// finish() only asks for the activity to close, so this toast still shows, with the
		// activity as its context.
		Toast.makeText(this, "Modificado por: modblog.example", Toast.LENGTH_LONG).show();
		
	}

    /**
     * Chamado na criação da atividade.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
          
        // Define a interface do Splash Screen
        setContentView(R.layout.baixarpouinfinito);
        
        // Pisca texto piscar
        TextView piscar = (TextView)findViewById(R.id.texto_iniciar);
        // Fades from fully transparent to opaque over 500 ms after a 100 ms offset; REVERSE with
        // INFINITE repeats then plays it back and forth for as long as the view runs it.
        Animation alfa = new AlphaAnimation(0.0f,1.0f);
        alfa.setDuration(500);
        alfa.setStartOffset(100);
        alfa.setRepeatMode(Animation.REVERSE);
        alfa.setRepeatCount(Animation.INFINITE);
        piscar.startAnimation(alfa);
        
    }
}
