/*
 * Lays out the block objects from Global.BLOCK_START to BLOCK_END in rows, each row at one of two
 * heights, and scrolls them left on every update. Each block follows its predecessor in index
 * order, with the first index wrapping to the last, after a random gap. A block that would run
 * past its row's allowed width opens a new row after a wider gap, in a randomly chosen lane. The
 * constructor reads the player and ground objects, so both must already be in Global.mObject.
 */
package com.beldavan.stage;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.beldavan.stickmandeluxe.Global;
import com.beldavan.stickmandeluxe.R;

public class BlockManager {
	Context mContext;

	// ブロック配置用の数値
	public final static float WIDTH = 0.05f; // 幅
	public final static float HEIGHT = 0.05f; // 高さ
	public final static float CAN_WIDTH = 0.3f; // 並べられる領域
	public final static float MAX_SPACE_WIDTH = 0.5f; // 最大間隔
	public final static float MIN_SPACE_WIDTH = 0.3f; // 最小間隔

	public float mScrollWidth = 15.0f;
	public boolean mChangeUpDown = false;
	public int mInitIndex = 0;
	public float mY1 = 0.0f;
	public float mY2 = 0.0f;

	public BlockManager(Context context) {
		mContext = context;
		Resources res = context.getResources();

		// 速度を設定
		mScrollWidth = mScrollWidth * Global.mWidthRate;

		// 最低保証
		if (mScrollWidth < 1) {
			mScrollWidth = 1;
		}

		// ブロックの設定 (オブジェクト4～13)
		float size = Global.mObject[Global.PLAYER].mH / 2.0f; // オブジェクトのサイズ
		float rowStart = 0.0f;

		for (int i = Global.BLOCK_START; i <= Global.BLOCK_END; i++) {
			Global.mObject[i] = new BaseObject();
			Global.mObject[i].mAnimationImage = new Drawable[1];
			Global.mObject[i].mAnimationImage[0] = res
					.getDrawable(R.drawable.block);
			Global.mObject[i].mImage = Global.mObject[i].mAnimationImage[0];
			Global.mObject[i].mDrawType = BaseObject.BLOCK;

			Global.mObject[i].mW = size;
			Global.mObject[i].mH = Global.mObject[i].mW;
			// Every block starts two windows to the right; rowStart ends equal to that x, the
			// left edge of the first row.
			Global.mObject[i].mX = Global.mGameWindowWidth * 2;
			Global.mObject[i].mY = 0;

			rowStart = Global.mObject[i].mX;
		} // end for object

		// Upper lane: the player's mY minus half its height, minus half a block. Lower lane mY2
		// sets a block's top one block above the ground's top edge, so the block rests on the
		// ground.
		mY1 = Global.mObject[Global.PLAYER].mY - Global.mObject[Global.PLAYER].mH
				/ 2.0f - size * 0.5f;
		mY2 = Global.mObject[Global.GROUND].mY - size;

		// 列
		boolean changeUpDown = false;
		for (int i = Global.BLOCK_START; i <= Global.BLOCK_END; i++) {
			// Each row may span 30% of the window width.
			float canWidth = CAN_WIDTH * Global.mGameWindowWidth;
			float x = 0;
			// -----
			int targetIndex = i - 1;
			if (targetIndex < Global.BLOCK_START) {
				targetIndex = Global.BLOCK_END;
			}

			// ターゲットのオブジェクトが有効な時
			if (Global.mObject[targetIndex] != null) {
				x = Global.mObject[targetIndex].mX
						+ Global.mObject[targetIndex].mW
						+ Global.randomFloat(canWidth);

				// 次列になる
				if (Global.mObject[i] != null) {
					// Overflow opens a new row, placed the predecessor's width plus a random
					// spacing gap past the previous row's start, and mInitIndex records the new
					// row's first block.
					if (x + Global.mObject[i].mW > rowStart + canWidth) {
						x = Global.mObject[targetIndex].mW + rowStart
								+ Global.randomFloat(
										Global.mGameWindowWidth * MAX_SPACE_WIDTH,
										Global.mGameWindowWidth
												* MIN_SPACE_WIDTH);
						rowStart = x;
						mInitIndex = i;
						changeUpDown = Global.rand.nextBoolean();
					}
				}
			}
			// -----
			// 位置を設定
			if (Global.mObject[i] != null) {
				Global.mObject[i].mX = x;
				float y = 0;
				if (changeUpDown)
					y = mY1;
				else
					y = mY2;
				Global.mObject[i].mY = y;
			}
		}// end for i
		// update continues the last row, so it starts in that row's lane.
		mChangeUpDown = changeUpDown;

	} // end コンストラクタ

	/**
	 * Each call finds the rightmost block edge, re-places the first block in index order that has
	 * fully left the screen, and then moves every block left by mScrollWidth.
	 */
	public void update() {
		float pos = 0;
		for (int i = Global.BLOCK_START; i <= Global.BLOCK_END; i++) {
			// pos is taken before recycling, so it covers all blocks, including any already off
			// screen.
			if (Global.mObject[i].mX + Global.mObject[i].mW > pos) {
				pos = Global.mObject[i].mX + Global.mObject[i].mW;
			}
		}// end for i

		// 画面外に出た最初のブロックを再配置
		for (int i = Global.BLOCK_START; i <= Global.BLOCK_END; i++) {
			// A block is gone once its right edge, mX+mW, is left of 0.
			if (Global.mObject[i].mX + Global.mObject[i].mW < 0) {
				float x = 0;
				// -----
				int targetIndex = i - 1;
				if (targetIndex < Global.BLOCK_START) {
					targetIndex = Global.BLOCK_END;
				}

				// ターゲットのオブジェクトが有効な時
				if (Global.mObject[targetIndex] != null) {
					x = Global.mObject[targetIndex].mX
							+ Global.mObject[targetIndex].mW
							+ Global.randomFloat(CAN_WIDTH
									* Global.mGameWindowWidth);

					// 次列になる
					if (Global.mObject[i] != null) {
						// The row limit is measured from the current x of the row's first block,
						// which has scrolled since that block was placed.
						if (x + Global.mObject[i].mW > Global.mObject[mInitIndex].mX
								+ CAN_WIDTH * Global.mGameWindowWidth) {
							// A new row starts past the rightmost edge pos, offset by the
							// predecessor's width plus a random gap.
							x = Global.mObject[targetIndex].mW
									+ pos
									+ Global.randomFloat(
											Global.mGameWindowWidth
													* MAX_SPACE_WIDTH,
											Global.mGameWindowWidth
													* MIN_SPACE_WIDTH);
							mInitIndex = i;
							mChangeUpDown = Global.rand.nextBoolean();
						}
					}
				}
				// -----
				// 位置を設定
				if (Global.mObject[i] != null) {
					Global.mObject[i].mX = x;
					float y = 0;
					if (mChangeUpDown)
						y = mY1;
					else
						y = mY2;
					Global.mObject[i].mY = y;
				}
				// At most one block is recycled per update.
				break;
			}
		}// end for i
		for (int i = Global.BLOCK_START; i <= Global.BLOCK_END; i++) {
			if (Global.mObject[i] != null) {
				Global.mObject[i].mX -= mScrollWidth;

			} // end check enable
		} // end for i

	} // end update
} // end class
