/*
 * Same date holder as DataPersonalizada, but the picked date is shown on one Button only. It
 * starts from the device clock at construction. mDateSetListener stores the year, zero-based month
 * and day chosen in a DatePickerDialog, then refreshes the button. setbtnData must come before any
 * pick.
 */
package br.com.garrivik.datacollectionMobile.layout;

import android.app.DatePickerDialog;
import android.widget.Button;
import android.widget.DatePicker;

import java.util.Calendar;

public class DataPersonalizadaButton {
	private int mYear;
	private int mMonth;
	private int mDay;
	private int mHora;
	private int mMinuto;
	private int mSegundo;
	private Button btnData;

	public int getmHora() {
		return mHora;
	}

	public void setmHora(int mHora) {
		this.mHora = mHora;
	}

	public int getmMinuto() {
		return mMinuto;
	}

	public void setmMinuto(int mMinuto) {
		this.mMinuto = mMinuto;
	}

	public int getmSegundo() {
		return mSegundo;
	}

	public void setmSegundo(int mSegundo) {
		this.mSegundo = mSegundo;
	}

	public int getmYear() {
		return mYear;
	}

	public void setmYear(int mYear) {
		this.mYear = mYear;
	}

	public void setbtnData(Button btnData) {
		this.btnData = btnData;
	}

	public Button getbtnData() {
		return btnData;
	}

	public int getmMonth() {
		return mMonth;
	}

	public void setmMonth(int mMonth) {
		this.mMonth = mMonth;
	}

	public int getmDay() {
		return mDay;
	}

	public void setmDay(int mDay) {
		this.mDay = mDay;
	}

	public DataPersonalizadaButton() {

		DataCorrente();
	}

	public void horaCorrente() {

	}

	/**
	 * Recebe a data e a hora correntes.
	 */
	public void DataCorrente() {
		Calendar calendario = Calendar.getInstance();
		mYear = calendario.get(Calendar.YEAR);
		// Zero-based month, as Calendar returns it; the display adds 1.
		mMonth = calendario.get(Calendar.MONTH);
		mDay = calendario.get(Calendar.DAY_OF_MONTH);

		mHora = calendario.get(Calendar.HOUR_OF_DAY);
		mMinuto = calendario.get(Calendar.MINUTE);
		mSegundo = calendario.get(Calendar.SECOND);
	}

	public String updateDisplay() {

		// Unpadded day/month/year plus a trailing space; month index 0 shows as 1.
		return getmDay() + "/" + (getmMonth() + 1) + "/" + getmYear() + " ";

	}

	public void updateDisplayButton() {

		String data = getmDay() + "/" + (getmMonth() + 1) + "/" + getmYear()
				+ " ";

		// Throws on a null button if setbtnData was never called.
		btnData.setText(data);

	}

	/**
	 * Hand this to a DatePickerDialog; its zero-based monthOfYear matches mMonth directly.
	 */
	public DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {

			setmYear(year);
			setmMonth(monthOfYear);
			setmDay(dayOfMonth);
			updateDisplayButton();

		}
	};

}
