/*
 * A dialog built only through createDialog, which applies the NoTitleDialog style. The constructor
 * inflates password_dialog and binds the title, the two password fields and the two buttons.
 * Callers chain hidePassword02, hideModify and the listener setters before showing the dialog,
 * then read the typed text through the getters.
 */
package com.svinewclound.android.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenrotor.cls.R;

/**
 * Password input: one or two numeric fields, an OK and a Modify button. The setters return the
 * dialog so callers can chain them.
 */
public class PasswordDialog extends Dialog {
	private TextView mTitle;
	private EditText mPassword01;
	private EditText mPassword02;
	private Button mOk;
	private Button mModify;

	/**
	 * Private, so every instance goes through createDialog and gets the NoTitleDialog theme.
	 */
	private PasswordDialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.password_dialog);
		mTitle = (TextView) findViewById(R.id.password_title);
		mPassword01 = (EditText) findViewById(R.id.password01);
		mPassword02 = (EditText) findViewById(R.id.password02);
		mOk = (Button) findViewById(R.id.password_ok);
		mModify = (Button) findViewById(R.id.password_modify);
	}

	public static PasswordDialog createDialog(Context context) {
		return new PasswordDialog(context, R.style.NoTitleDialog);
	}

	/**
	 * Overridden to write into the layout's own title view rather than the window title.
	 */
	@Override
	public void setTitle(int resId) {
		mTitle.setText(resId);
	}

	public PasswordDialog hidePassword02() {
		mPassword02.setVisibility(View.GONE);
		return this;
	}

	public PasswordDialog hideModify() {
		mModify.setVisibility(View.GONE);
		return this;
	}

	public PasswordDialog setPositiveListener(View.OnClickListener listener) {
		// Replaces any earlier listener on the OK button. Nothing here dismisses the dialog on
		// click.
		mOk.setOnClickListener(listener);
		return this;
	}

	public PasswordDialog setModifyListener(View.OnClickListener listener) {
		mModify.setOnClickListener(listener);
		return this;
	}

	public String getPassword01() {
		// Reads the field's current text each time it is called.
		return mPassword01.getText().toString();
	}

	/**
	 * Still readable after hidePassword02, returning whatever text the hidden field holds.
	 */
	public String getPassword02() {
		return mPassword02.getText().toString();
	}
}
