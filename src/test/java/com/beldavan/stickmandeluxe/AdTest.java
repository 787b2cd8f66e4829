/*
 * Checks that the ad custom events on the title screen put a banner into its AdWhirlLayout. After
 * the MicroAd event the layout still holds one AdlantisView, so that event falls back to the
 * Adlantis banner.
 */
package com.beldavan.stickmandeluxe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adwhirl.AdWhirlLayout;
import com.beldavan.TestSupport;
import com.beldavan.title.TitleActivity;

import jp.Adlantis.Android.AdlantisView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdTest {

	@Test
	public void bannersGoIntoTheLayoutAndMicroAdFallsBackToAdlantis() {
		TestSupport.launch();
		TitleActivity title = Robolectric.buildActivity(TitleActivity.class).setup().get();
		AdWhirlLayout layout = (AdWhirlLayout) title.findViewById(R.id.AdWhirlLayout);
		// AdWhirl calls the custom event methods of the interface the screen registered.
		CustomEvents events = new CustomEvents(title);

		events.showAdlantisBanner();
		TestSupport.idle();
		assertEquals(1, layout.getChildCount());
		assertTrue(layout.getChildAt(0) instanceof AdlantisView);

		events.showMicroAdBanner();
		TestSupport.idle();
		// The count stays at 1 after the second event, so that event swaps the child and does not
		// add a second view.
		assertEquals(1, layout.getChildCount());
		assertTrue(layout.getChildAt(0) instanceof AdlantisView);
	}
}
