/*
 * Lets the player edit the stored name and switch sound on or off, and writes each change straight
 * to Global.mDatabaseAdapter. The name field is filled from getPlayerName. Key events and text
 * changes write its text to both updatePlayerName and updateSettingName. Both sound radio buttons
 * use this activity's onClick, which finds the pressed button from its tag, saves the setting, and
 * then starts or stops Global.mBgm. Back and More images are hit-tested in onTouchEvent, and music
 * follows onPause and onResume.
 */
package com.beldavan.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.beldavan.more.MoreActivity;
import com.beldavan.sqldatabase.DatabaseConstants;
import com.beldavan.stickmandeluxe.Global;
import com.beldavan.stickmandeluxe.R;

//Resume時にサウンド設定がONならBGMをかける
//Pause時にBGMを止める
public class SettingActivity extends Activity implements View.OnClickListener//implementsでクリック検出するためのメソッドを追加
{
    public boolean mCancel=false;

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

//タイトルバーなくす
		requestWindowFeature(Window.FEATURE_NO_TITLE);

//画面を常時点灯させる
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Comes after requestWindowFeature, which Android accepts only before content is set.
        setContentView(R.layout.setting);
//===============================================================
//AdWhirl
        Global.setAdWhirlLayout(this);
        Global.mTracker.trackPageView("Setting");
//=========================================================
// キーボードを非表示する

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        String name=Global.mDatabaseAdapter.getPlayerName();
        final EditText editText=(EditText)findViewById(R.id.editTextName);

        // getPlayerName must not return null, since equalsIgnoreCase is called on it. An empty
        // name leaves the field as the layout defines it.
        if(name.equalsIgnoreCase("")==false){
            editText.setText(name);
        }else{
            //入力欄の名前を取得
            name = editText.getText().toString();
        }


        editText.setOnKeyListener(new View.OnKeyListener() {
            // Android calls this before the EditText applies the key, so the text saved here lacks
            // the current keystroke. afterTextChanged below saves the result.
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //テキストをストリングに
                String name = editText.getText().toString();
                //データベースに記録
                Global.mDatabaseAdapter.updatePlayerName(name);
                //エントリーするとき入力された名前も変更
                Global.mDatabaseAdapter.updateSettingName(name);

                // エンターキーが押されたか
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // An empty name keeps the keyboard open and returns false, so Enter falls
                    // through to the EditText's own handling.
                    if (!name.equalsIgnoreCase("")) {

                        // 入力コントロールの表示切替のためのクラスを取得
                        InputMethodManager inputMethodManager =
                                (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        // キーボードを隠す
                        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),
                                0);
                        return true;

                    }
                }
                // Every other key, and Enter's key-up, goes on to the EditText normally.
                return false;
            }
        });
        // The soft keyboard sends no key events, so each change of the text is saved here too.
        editText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including one that empties the field, so both stored names
                // can become empty.
                Global.mDatabaseAdapter.updatePlayerName(s.toString());
                Global.mDatabaseAdapter.updateSettingName(s.toString());
            }
        });
//=========================================================
//サウンドのON/OFFを選択
        RadioButton radioSoundOn=(RadioButton)findViewById(R.id.radioSoundOn);
        // Both buttons route to onClick below, which tells them apart by tag.
        radioSoundOn.setOnClickListener(this);
        RadioButton radioSoundOff=(RadioButton)findViewById(R.id.radioSoundOff);
        radioSoundOff.setOnClickListener(this);

        //データベースからSoundOnOffの設定を呼び出す
        if(Global.mDatabaseAdapter.getSettingSound()== DatabaseConstants.OFF){
            final RadioGroup radioGroupSound=(RadioGroup)findViewById(R.id.radioGroupSound);
            radioGroupSound.check(R.id.radioSoundOff);	// OFFを選択
        }
        // onClick parses these tags back into ids with Integer.parseInt, so each view given this
        // listener needs such a tag.
        radioSoundOn.setTag(String.valueOf(R.id.radioSoundOn));
        radioSoundOff.setTag(String.valueOf(R.id.radioSoundOff));
    }

    public void onPause () {
        super.onPause();
        // Runs on every pause, including when More opens. That screen's onResume restarts the
        // music if sound is ON.
        Global.mBgm.stop();
    }

    public void onResume()
    {
        super.onResume();
//        Setting画面でのBGMもしくは音のON/OFF設定を反映
        if(Global.mDatabaseAdapter.getSettingSound()==DatabaseConstants.ON){
            // The isPlaying check keeps a resume from calling start while music is already
            // running.
            if(!Global.mBgm.mBgm.isPlaying()) Global.mBgm.start();
        }

    }


    //=======================================================================
//名前の入力を促すダイアログを表示
    public boolean nameless()
    {
        // The button's listener is empty, so pressing it only dismisses the dialog. The method
        // always returns true.
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.icon)
                .setTitle("Look!")
                .setMessage("Input name")
                .setPositiveButton("Yes",  new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .show();

        return true;
    }
    //=======================================================================

	public boolean onTouchEvent(MotionEvent event)
	{
        final ImageView imageViewBack=(ImageView)this.findViewById(R.id.imageViewBack);

        // Fires only on release inside the image, then finishes this activity.
        if(hitButton(imageViewBack, event))
        {
            Global.mTracker.trackEvent("Setting", "Click", "Setting_Back", 1);
            this.finish();
        }


        final ImageView imageViewMore=(ImageView)this.findViewById(R.id.imageViewMore);

        if(hitButton(imageViewMore, event))
        {
            Global.mTracker.trackEvent("Setting", "Click", "Setting_More", 1);
	        Intent intent2 = new Intent(this, MoreActivity.class);
	        startActivity(intent2);
        }


        return super.onTouchEvent(event);
	}

    /**
     * Bounds are inclusive. The image gets a white tint with alpha 125 while touched, and true
     * comes only on ACTION_UP inside it, which also clears the tint.
     */
    public boolean hitButton(final ImageView image,final MotionEvent event)
    {
        boolean judge=false;

        final int location[]=new int[2];

        image.getLocationInWindow(location);

        final int positionY1=location[1];
        final int positionY2=location[1]+image.getHeight();

        final int positionX2=location[0]+image.getWidth();
        final int positionX1=location[0];

        final float touchX=event.getX();
        final float touchY=event.getY();

        if(positionY1<=touchY&&positionY2>=touchY&&positionX2>=touchX&&positionX1<=touchX)
        {
            image.setColorFilter(Color.argb(125, 255, 255, 255));

            if(event.getAction()== MotionEvent.ACTION_UP)
            {
                judge=true;
                image.setColorFilter(Color.red(0));
            }
        }
        else
        {
            image.setColorFilter(Color.red(0));

        }

        return judge;
    }

	//===========================================================
	//===========================================================
	public void onClick(View view)
//	Setting画面での音のデータの書き込みとBGMの再生と停止
	{
		// A missing or non-numeric tag would make parseInt throw, so this relies on the tags set
		// in onCreate.
		int clickId=Integer.parseInt((String) view.getTag());

		// Ids other than the two radio buttons fall through with no effect.
		switch(clickId){
			case R.id.radioSoundOn:
				Global.mDatabaseAdapter.updateSettingSound(DatabaseConstants.ON);
				// Starts the music at once and saves ON, so later onResume calls keep it playing.
				Global.mBgm.start();
				break;
			case R.id.radioSoundOff:
				Global.mDatabaseAdapter.updateSettingSound(DatabaseConstants.OFF);
				Global.mBgm.stop();
				break;
		}
	}


//タイトルと説明をダイアログで表示
	public void explanationDialog(String title,String text)
	{
		// Builds a dialog from the given title and text. Its one button has an empty listener, so
		// pressing it just closes the dialog.
		new AlertDialog.Builder(this)
		.setIcon(R.drawable.icon)
		.setTitle(title)
		.setMessage(text)
		.setPositiveButton("戻る", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		})
		.show();

	}




}
