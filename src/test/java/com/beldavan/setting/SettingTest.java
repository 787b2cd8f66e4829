/*
 * Drives SettingActivity as a user would. Keys typed into the name field, and text the soft
 * keyboard commits, must be stored at once as both the player name and the setting name. The sound
 * radio buttons must store ON or OFF and start or stop the shared music. A stored OFF must show
 * checked when the screen opens. The header buttons must open MoreActivity or finish the screen.
 */
package com.beldavan.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.beldavan.TestSupport;
import com.beldavan.more.MoreActivity;
import com.beldavan.sqldatabase.DatabaseConstants;
import com.beldavan.stickmandeluxe.Global;
import com.beldavan.stickmandeluxe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

	private SettingActivity open() {
		return Robolectric.buildActivity(SettingActivity.class).setup().get();
	}

	@Test
	public void aTypedNameIsStoredAsPlayerAndSettingName() {
		TestSupport.launch();
		SettingActivity setting = open();
		EditText name = (EditText) setting.findViewById(R.id.editTextName);
		// A freshly launched app shows the name "Player".
		assertEquals("Player", name.getText().toString());

		name.setText("");
		// Key events with no meta state produce lower-case letters, so B, O, B types "bob".
		for (int key : new int[] { KeyEvent.KEYCODE_B, KeyEvent.KEYCODE_O, KeyEvent.KEYCODE_B }) {
			name.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
			name.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
		}

		// The name is checked straight after typing, with no confirm or leaving the screen, so
		// storing must follow each change of the text.
		assertEquals("bob", Global.mDatabaseAdapter.getPlayerName());
		assertEquals("bob", Global.mDatabaseAdapter.getSettingName());

		// The soft keyboard commits text without any key event.
		name.onCreateInputConnection(new EditorInfo()).commitText("by", 1);
		// commitText with cursor position 1 appends "by" after "bob". This passes only if the
		// store follows text changes and not key events.
		assertEquals("bobby", Global.mDatabaseAdapter.getPlayerName());
		assertEquals("bobby", Global.mDatabaseAdapter.getSettingName());
	}

	@Test
	public void soundOnAndOffAreStoredAndPlayed() {
		TestSupport.launch();
		SettingActivity setting = open();

		setting.findViewById(R.id.radioSoundOn).performClick();
		assertEquals(DatabaseConstants.ON, Global.mDatabaseAdapter.getSettingSound());
		// Global.mBgm.mBgm is the one MediaPlayer every screen shares.
		assertTrue(Global.mBgm.mBgm.isPlaying());

		setting.findViewById(R.id.radioSoundOff).performClick();
		assertEquals(DatabaseConstants.OFF, Global.mDatabaseAdapter.getSettingSound());
		assertFalse(Global.mBgm.mBgm.isPlaying());

		setting.findViewById(R.id.radioSoundOn).performClick();
		// Starting again after OFF works only because Bgm.start prepares the stopped player again
		// before playing.
		assertTrue(Global.mBgm.mBgm.isPlaying());
	}

	@Test
	public void aStoredOffShowsOffChecked() {
		// TestSupport.database opens the database before the launch, so OFF is already stored when
		// the setting screen reads it.
		TestSupport.database().updateSettingSound(DatabaseConstants.OFF);
		TestSupport.launch();

		RadioGroup sound = (RadioGroup) open().findViewById(R.id.radioGroupSound);
		assertEquals(R.id.radioSoundOff, sound.getCheckedRadioButtonId());
	}

	@Test
	public void backClosesAndMoreOpensMore() {
		TestSupport.launch();
		SettingActivity setting = open();

		TestSupport.tap(setting, (ImageView) setting.findViewById(R.id.imageViewMore));
		assertEquals(MoreActivity.class.getName(),
				shadowOf(setting).getNextStartedActivity().getComponent().getClassName());

		TestSupport.tap(setting, (ImageView) setting.findViewById(R.id.imageViewBack));
		assertTrue(setting.isFinishing());
	}
}
