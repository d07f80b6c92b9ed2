/*
 * Row model holding the txtSisbov, txtRaca and txtSexo strings and the checkBox flag. The fields
 * are public and also have accessors, so reading a field directly or through its accessor gives
 * the same value.
 */
package br.com.garrivik.datacollectionMobile.layout;

public class LinhaAnimal {

	public String txtSisbov;
	public String txtRaca;
	public String txtSexo;
	public boolean checkBox;

	public String getTxtSisbov() {
		return txtSisbov;
	}

	public void setTxtSisbov(String txtSisbov) {
		this.txtSisbov = txtSisbov;
	}

	public String getTxtRaca() {
		return txtRaca;
	}

	public void setTxtRaca(String txtRaca) {
		this.txtRaca = txtRaca;
	}

	public String getTxtSexo() {
		return txtSexo;
	}

	public void setTxtSexo(String txtSexo) {
		this.txtSexo = txtSexo;
	}

	public boolean isCheckBox() {
		return checkBox;
	}

	public void setCheckBox(boolean checkBox) {
		this.checkBox = checkBox;
	}

}
