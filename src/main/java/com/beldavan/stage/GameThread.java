package com.beldavan.stage;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.beldavan.stickmandeluxe.Global;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Runs the game at a fixed rate: INIT builds the managers, LOOP updates them, END saves statistics
 * and opens the result screen.
 */
public class GameThread extends Thread {

	// ゲーム内のクラス変数
	public GameSurfaceView mGameSurfaceView;
	public BackGroundManager mBackGround; // バックグラウンドマネージャ
	public GroundManager mGround; // グラウンドマネージャ
	public PlayerManager mPlayer; // プレイヤー操作マネージャ
	public BlockManager mBlock; // ブロック管理マネージャ
	public ScoreManager mScore; // スコアマネージャ

	// ゲーム内グローバル定数
	public static final int FPS = 30; // FRAME PER SECOND 画面更新レート

	// ゲーム内固有のモード
	public static final int INIT = 0;
	public static final int LOOP = 1;
	public static final int END = 2;
	public static final int PAUSE = 3;

	public int mMode = INIT;// 現在のゲームモード 初期はゲーム初期化モードに設定

	// ボタン様
	public boolean mJumpButton = false;
	public boolean mSlideButton = false;
	public boolean mPauseButton = false;
	public long mStartTime = 0;

	// スレッドに必要な情報
	public Context mContext;

	// コンストラクタ
	public GameThread(Context context, GameSurfaceView view) {

		// メインスレッドよりコンテキストを取得
		mContext = context;

		// サーフェースビューを取得(後にCanvasを取得するため
		mGameSurfaceView = view;

		// 現在時間を記録
		Global.mNowTime = System.currentTimeMillis();

	}// end コンストラクタ

	// ゲーム初期化
	public void init() {
		// 各クラス新規作成
		mBackGround = new BackGroundManager(mContext);
		mGround = new GroundManager(mContext);
		mPlayer = new PlayerManager(mContext);
		mBlock = new BlockManager(mContext);
		mScore = new ScoreManager(mContext);
		mMode = LOOP;
		mStartTime = Global.mNowTime;
	} // end init

	// ゲームループ
	public void loop() {

		// プレイヤーのモードが3ならゲームオーバー
		if (Global.mObject[Global.PLAYER].mMode != PlayerManager.DOWN) {
			mBackGround.update();
			mBlock.update();
			mPlayer.update();
			mGround.update();
			mScore.update();
		} else {

			// 終了時
			mMode = END;
		}
	}// end loop

	// ゲームオーバータイミング
	public void end() {

		long nowTime = Global.mNowTime;
		// Milliseconds to whole seconds, rounding down; 2500 ms counts as 2.
		int playtime = (int) ((nowTime - mStartTime) * 0.001); // 秒単位

		// トータルプレイタイム
		Global.mDatabaseAdapter.updateTotalPlayTime(Global.mDatabaseAdapter
				.getTotalPlayTime() + playtime);

		// トータルプレイ回数
		Global.mDatabaseAdapter.updateTotalPlay(Global.mDatabaseAdapter
				.getTotalPlay() + 1);

		// トータルジャンプ数
		Global.mDatabaseAdapter.updateJumpCount(Global.mDatabaseAdapter
				.getJumpCount() + mPlayer.mJumpCount);

		// マックスジャンプ
		if (Global.mDatabaseAdapter.getMaxJump() < mPlayer.mJumpCount) {
			Global.mDatabaseAdapter.updateJumpMax(mPlayer.mJumpCount);
		}

		// continuity or not
		Cursor yesterday = Global.mDatabaseAdapter.getYesterdayScore();
		// No score yesterday counts as the first day and resets the streak to 1.
		if (yesterday.getCount() == 0) // 初日
		{
			Global.mDatabaseAdapter.updateConsecutivePlayCurrent(1);
		} else // 連続更新
		{
			// The streak grows once a day, on the first game of a day that follows a day with a score.
			if (Global.mDatabaseAdapter.getTodayScore() == 0) {
				Global.mDatabaseAdapter.updateConsecutivePlayCurrent(Global.mDatabaseAdapter
						.getConsecutivePlayCurrent() + 1);
			}
		}
		yesterday.close();

		// 連続プレイ
		if (Global.mDatabaseAdapter.getConsecutivePlayMax() < Global.mDatabaseAdapter
				.getConsecutivePlayCurrent()) {
			Global.mDatabaseAdapter
					.updateConsecutivePlayMax(Global.mDatabaseAdapter
							.getConsecutivePlayCurrent());
		}

		// スコア保存
		Global.mDatabaseAdapter.updateTotalScore(Global.mDatabaseAdapter
				.getTotalScore() + mScore.mScore);
		long currentScore = mScore.mScore;
		long todayHighScore = Global.mDatabaseAdapter.getTodayScore();
		long everHighScore = Global.mDatabaseAdapter.getHighScore();

		// An all-time record sets NEW_RECORD and beats a daily record, which sets TODAY_RECORD;
		// otherwise NORMAL_RECORD.
		if (currentScore > everHighScore) {
			Global.mNewRecord = Global.NEW_RECORD;
			Global.mDatabaseAdapter.updateHighestScore((int) currentScore);
		} else if (currentScore > todayHighScore) {
			Global.mNewRecord = Global.TODAY_RECORD;
		} else {
			Global.mNewRecord = Global.NORMAL_RECORD;
		}

		// Dateオブジェクトを生成して取得(yyyy-MM-dd HH:mm:ss形式)
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String recordTime = sdf.format(date);

		// プレイヤー名
		String playername = Global.mDatabaseAdapter.getPlayerName();

		// ローカル
		String country = Global.mMainActivity.getResources().getConfiguration().locale
				.getCountry();

		// スコア記録
		Global.mDatabaseAdapter.insertScore(playername, currentScore, 0,
				recordTime, country);

		Intent theIntentActivity = new Intent(Global.mStageActivity,
				ResultActivity.class);
		Global.mStageActivity.startActivity(theIntentActivity);
		// -1 matches no case in update, so after one end() the thread stops updating but keeps
		// drawing.
		mMode = -1;

	}// end end

	/**
	 * ボタン処理
	 */
	public void button() {
		if (mPlayer == null)
			return;

		// Player設定
		mPlayer.mJumpButton = mJumpButton;
		mPlayer.mSlideButton = mSlideButton;

		// Pause設定
		if (mPauseButton) {
			if (mMode == LOOP) {
				mMode = PAUSE;
			}
		} else {
			if (mMode == PAUSE) {
				mMode = LOOP;
			}
		}

	} // end button

	/**
	 * ゲームの動きや座標更新
	 */
	public void update() {

		// ボタン処理
		button();

		// モードによる分岐
		switch (mMode) {

		case INIT: // Initializing Screen
			init();
			break;

		case LOOP: // GameLoop Screen
			loop();
			break;

		case END: // GameOver Screen
			end();
			break;

		} // end switch

	} // end update

	/*
	 * ゲーム画面描画用：update→draw→update→draw→...と処理される
	 */
	public void draw() {
		if (mGameSurfaceView != null) {
			mGameSurfaceView.draw();
		}
	} // end draw

	/**
	 * ゲームスレッド本体。sleep、update、drawからなる固定フレームレートのループ
	 */
	@Override
	public void run() {

		// 処理する時間
		long targetTime = 0;

		// ターゲットタイムの更新
		final long UPDATE_TIME = 1000 / FPS; // 秒分割

		// スレッドが有効な間
		Global.mIsActive = true;

		// アップデート時間コントロール変数の初期化
		Global.mNowTime = System.currentTimeMillis();
		targetTime = Global.mNowTime;

		while (true) {

			// 現在時刻を取得
			Global.mNowTime = System.currentTimeMillis();

			// ゲームオーバーフラッグ
			if (Global.mIsGameOver == true) {
				return;
			}

			// スレッドの睡眠
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			// 一定時間毎にループ
			if (Global.mIsActive == false) { // 動いていない場合
				// アップデートタイミング
				targetTime = Global.mNowTime;
				continue;
			} // end if active is false

			// アップデートタイミング
			final long nowTime = Global.mNowTime;
			long controllableTime = nowTime - targetTime;

			// アップデートタイミング到達時→リアルタイム系：ミリ秒単位
			if (controllableTime >= UPDATE_TIME) {
				// The extra time carries over; at 40 ms past the target, 7 ms counts toward the
				// next update.
				controllableTime -= UPDATE_TIME;// 時間を減らす

				update(); // ゲームアップデート処理を行う
				draw();

			} // end if
			// At most one update per pass, so a backlog is worked off one update every 10 ms
			// sleep.
			targetTime = nowTime - controllableTime;

			if (Global.mIsGameOver == true) {
				break;
			}
		} // end while
	} // end run

	/**
	 * ゲームを永遠に終了させるメソッド →ゲームオーバーフラッグをオン
	 */
	public void cancel() {
		Global.mIsGameOver = true;
	} // end cancel

} // end GameThread
