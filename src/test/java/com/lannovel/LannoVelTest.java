package com.lannovel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import br.com.garbetia.baixarpouinfinito.ApacheHttpRunner;
import br.com.garbetia.baixarpouinfinito.App;
import br.com.garbetia.baixarpouinfinito.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(ApacheHttpRunner.class)
public class LannoVelTest {
	@Test
	public void splashShowsTextAndTapStartsApp() {
		LannoVel splash = Robolectric.buildActivity(LannoVel.class).setup().get();
		TextView text = splash.findViewById(R.id.texto_iniciar);
		assertEquals(splash.getString(R.string.tap_to_start), text.getText().toString());

		splash.findViewById(R.id.iniciar).performClick();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(App.class.getName(), next.getComponent().getClassName());
		assertEquals(true, splash.isFinishing());
	}
}
