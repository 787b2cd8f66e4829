/*
 * Checks what StageActivity's GameThread does when a run ends. A block placed on the runner makes
 * it fall, and the thread switches to END. The next update then writes play count, play time,
 * jumps and score, sets Global.mNewRecord and starts ResultActivity. Other tests call end()
 * directly against a score dated the day before, to check the record flag and the daily streak.
 * StageSupport stops the thread, so each frame here is one update with Global.mNowTime moved on by
 * 100 ms.
 */
package com.beldavan.stage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.beldavan.TestSupport;
import com.beldavan.sqldatabase.DatabaseAdapter;
import com.beldavan.stickmandeluxe.Global;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameOverTest {
	private StageActivity stage;
	private GameThread thread;
	private DatabaseAdapter db;

	@Before
	public void openStage() throws InterruptedException {
		TestSupport.launch();
		db = Global.mDatabaseAdapter;
		stage = StageSupport.open();
		thread = stage.mGameThread;
		StageSupport.frame(thread);	// INIT
		StageSupport.frame(thread);	// the runner lands
	}

	/** A date of the day before, as SQLite's date('now', '-1 days') reads it. */
	private static String yesterday() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd 12:00:00");
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		// The previous day's date in UTC at a fixed noon matches SQLite's date('now', '-1 days'),
		// which also works in UTC.
		return sdf.format(new Date(System.currentTimeMillis() - 24L * 60 * 60 * 1000));
	}

	@Test
	public void aBlockEndsTheGameAndItsStatisticsAreStored() {
		BaseObject runner = Global.mObject[Global.PLAYER];
		BaseObject block = Global.mObject[Global.BLOCK_START];
		// Placed so that this frame's scroll brings it onto the runner.
		block.mX = runner.mX - block.mW / 2 + thread.mBlock.mScrollWidth;
		// Centres the block vertically on the runner so the overlap is certain.
		block.mY = runner.mY - block.mH / 2;
		StageSupport.frame(thread);
		// The first frame after the hit puts the runner in DOWN, and the next frame switches the
		// thread to END.
		assertEquals(PlayerManager.DOWN, runner.mMode);
		StageSupport.frame(thread);
		assertEquals(GameThread.END, thread.mMode);

		// 7500 ms after the start is stored as play time 7, whole seconds with the rest dropped.
		Global.mNowTime = thread.mStartTime + 7500;
		thread.mPlayer.mJumpCount = 4;
		thread.update();

		int score = thread.mScore.mScore;
		assertEquals(1, db.getTotalPlay());
		assertEquals(7, db.getTotalPlayTime());
		assertEquals(4, db.getJumpCount());
		// On a fresh database a run with 4 jumps sets both the jump count and the best jump to 4.
		assertEquals(4, db.getMaxJump());
		assertEquals(score, db.getTotalScore());
		assertEquals(score, db.getNewScore());
		assertEquals(score, db.getHighestScore());
		// The first score on an empty table is an all-time record.
		assertEquals(Global.NEW_RECORD, Global.mNewRecord);
		assertEquals(ResultActivity.class.getName(),
				shadowOf(stage).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theRecordFlagTellsAllTimeFromTodaysRecord() {
		// Yesterday's 10000 beats 50, so 50 is only today's best and gives TODAY_RECORD. The
		// stored highest score stays 0.
		db.insertScore("Player", 10000, 0, yesterday(), "US");
		thread.mScore.mScore = 50;
		thread.end();
		assertEquals(Global.TODAY_RECORD, Global.mNewRecord);
		assertEquals(0, db.getHighestScore());

		// 40 is below the 50 already stored today, so it is no record at all.
		thread.mScore.mScore = 40;
		thread.end();
		assertEquals(Global.NORMAL_RECORD, Global.mNewRecord);
	}

	@Test
	public void aDayAfterADayWithAScoreGrowsTheStreakOnce() {
		db.insertScore("Player", 100, 0, yesterday(), "US");
		db.updateConsecutivePlayCurrent(3);
		db.updateConsecutivePlayMax(3);

		// A score the day before grows the streak from 3 to 4, and the best streak follows. A
		// second end on the same day leaves it at 4.
		thread.end();
		assertEquals(4, db.getConsecutivePlayCurrent());
		assertEquals(4, db.getConsecutivePlayMax());

		thread.end();
		assertEquals(4, db.getConsecutivePlayCurrent());
	}

	@Test
	public void aDayAfterNoScoreStartsTheStreakAtOne() {
		db.updateConsecutivePlayCurrent(5);

		// With no score the day before, the streak restarts at 1 whatever it held.
		thread.end();
		assertEquals(1, db.getConsecutivePlayCurrent());
	}
}
