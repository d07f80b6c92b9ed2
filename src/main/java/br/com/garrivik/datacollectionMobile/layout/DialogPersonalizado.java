/*
 * Chamar uses tipo as the title and msg as the message, then builds and shows the dialog in one
 * call; cancel and dismiss here do nothing.
 */
package br.com.garrivik.datacollectionMobile.layout;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogPersonalizado extends AlertDialog.Builder implements DialogInterface {

	public DialogPersonalizado(Context context) {
		super(context);
	}

	public void Chamar(String msg, String tipo) {
		setTitle(tipo);
		setMessage(msg);
		show();

	}

	@Override
	public void cancel() {
	
	}

	@Override
	public void dismiss() {

		
	}

}
