/*
 * Keeps a date, with a zero-based month, and a time that start from the device clock at
 * construction. mDateSetListener is meant for a DatePickerDialog: a picked date is stored and
 * written as day/month/year text into both the bound Button and EditText. setbtnData and setedData
 * must be called before a date is picked, or updateDisplayButton fails on a null view.
 */
package br.com.garrivik.datacollectionMobile.layout;

import android.app.DatePickerDialog;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;

import java.util.Calendar;

public class DataPersonalizada {
	private int mYear;
	private int mMonth;
	private int mDay;
	private int mHora;
	private int mMinuto;
	private int mSegundo;
	private Button btnData;
	private EditText edData;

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

	public void setedData(EditText edData) {
		this.edData = edData;
	}

	public EditText getedData() {
		return edData;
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

	public DataPersonalizada() {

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
		// Calendar.MONTH counts from 0, so mMonth keeps that form and the +1 happens only when the
		// text is built.
		mMonth = calendario.get(Calendar.MONTH);
		mDay = calendario.get(Calendar.DAY_OF_MONTH);

		mHora = calendario.get(Calendar.HOUR_OF_DAY);
		mMinuto = calendario.get(Calendar.MINUTE);
		mSegundo = calendario.get(Calendar.SECOND);
	}

	public String updateDisplay() {

		// No zero padding and a trailing space: day 5 with month index 2 gives "5/3/" followed by
		// the year and a space.
		return getmDay() + "/" + (getmMonth() + 1) + "/" + getmYear() + " ";

	}

	public void updateDisplayButton() {

		String data = getmDay() + "/" + (getmMonth() + 1) + "/" + getmYear()
				+ " ";

		// Both views get the same text, so both must have been set.
		btnData.setText(data);
		edData.setText(data);
	}

	/**
	 * DatePickerDialog reports monthOfYear zero-based as Calendar does, so it is stored unchanged.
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
