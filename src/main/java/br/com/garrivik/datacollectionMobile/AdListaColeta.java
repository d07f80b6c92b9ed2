/*
 * Feeds a list view with animals from either a birth list or a death list, chosen by a mode string
 * given at construction. Each constructor fills one list and leaves the other empty, and every
 * count, item and row call checks the same mode. Birth entries already carry the SISBOV code, sex
 * and breed id. Death entries hold only the SISBOV code, so the animal is first queried from the
 * database. Either way the breed is then looked up by id, and the row shows the code, a sex label
 * and the breed description.
 */
package br.com.garrivik.datacollectionMobile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.sfw.datacoolectionMobile.R;
import br.com.garrivik.datacollectionMobile.Beans.AnimalBean;
import br.com.garrivik.datacollectionMobile.Beans.MorteAnimalBean;
import br.com.garrivik.datacollectionMobile.Beans.NascimentoAnimalBean;
import br.com.garrivik.datacollectionMobile.Beans.RacaBean;
import br.com.garrivik.datacollectionMobile.Negocio.BsAnimal;
import br.com.garrivik.datacollectionMobile.Negocio.BsRaca;

import java.util.ArrayList;
import java.util.List;

/**
 * Silences the lint warning about not recycling row views, since getView inflates a new row every
 * time.
 */
@SuppressLint("ViewHolder")
public class AdListaColeta extends BaseAdapter {
	/**
	 * Only one of these two lists is set by a constructor; the other keeps its empty default.
	 */
	private List<NascimentoAnimalBean> listaNascimeto = new ArrayList<NascimentoAnimalBean>();
	private List<MorteAnimalBean> listaMorte =new ArrayList<MorteAnimalBean>();
	private Context context;
	private BsRaca bsRaca = new BsRaca();
	/**
	 * Scratch holder shared by every getView call; it holds the breed of the last row drawn.
	 */
	private RacaBean racaBean =new RacaBean();
	private SQLiteDatabase database;
	/**
	 * Only exactly "Nascimento" (case-sensitive) selects births; any other value selects deaths,
	 * and null makes every method that checks it throw. Example: a birth list of 3 given with the
	 * mode "Morte" reads the empty death list, so getCount returns 0.
	 */
	private String p_coleta;
	
	/**
	 * Death-list constructor. The two constructors differ by parameter order and types, not by the
	 * mode string, so the mode must match the list passed.
	 */
	public AdListaColeta(Context context, String s_coleta, List<MorteAnimalBean> listaMorte, SQLiteDatabase database){
		this.context = context;
		this.listaMorte = listaMorte;
		this.p_coleta = s_coleta;
		this.database = database;
	}
	/**
	 * Birth-list constructor. The mode must be "Nascimento" for this list to be read.
	 */
	public AdListaColeta(Context context, List<NascimentoAnimalBean> listaNascimeto, String s_coleta,SQLiteDatabase database){
		this.context = context;
		this.listaNascimeto = listaNascimeto;
		this.p_coleta = s_coleta;
		this.database = database;
	}
	
	@Override
	public int getCount() {
		if (this.p_coleta.equals("Nascimento"))
			return this.listaNascimeto.size();
		return this.listaMorte.size();
	}
	
	@Override
	public Object getItem(int position) {
		if (this.p_coleta.equals("Nascimento"))
			return this.listaNascimeto.get(position);
		return this.listaMorte.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// The id is the position itself, so ids shift when the list changes.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			Log.i("DatacollectionMobile", "Montando a View");
			AnimalBean animalBean;
			
			if (this.p_coleta.equals("Nascimento"))
				animalBean = devolverAnimal(listaNascimeto.get(position));
			else
				animalBean = devolverAnimal(listaMorte.get(position).getS_codigo_sisbov());
			
			// If the death lookup returned null, reading the breed id here throws, and the catch
			// below returns no row.
			this.racaBean = this.bsRaca.consultar(animalBean.getId_raca(), this.database);
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);

			View linha = inflater.inflate(R.layout.linha_tabela_animal, null);
			TextView lblSisbov = (TextView) linha.findViewById(R.id.lblSisbov);
			lblSisbov.setText(animalBean.getS_codigo_sisbov());
			
			TextView lblSexo = (TextView) linha.findViewById(R.id.lblSexo);
			
			// Sex codes other than "M" or "F", and a null sex, show as undefined.
			if("M".equals(animalBean.getS_sexo()))
				lblSexo.setText("Macho");
			else if("F".equals(animalBean.getS_sexo()))
				lblSexo.setText("Fêmea");
			else
				lblSexo.setText("Indefinido");
			
			TextView lblRaca = (TextView) linha.findViewById(R.id.lblRaca);
			// String.valueOf turns a null description into the text "null" instead of throwing; a
			// failed breed lookup (null bean) leaves the label empty.
			lblRaca.setText(racaBean == null ? "" : String.valueOf(racaBean.getS_descricao()));
			
			return linha;
		
		} catch (Exception e) {
			Log.d("DatacollectionMobile","Erro ao Buscar Animal" + e.getMessage());
			// Any other failure (an animal lookup that throws) yields a null row view, which the
			// list cannot draw.
			return null;
		}
		
	}
	
	/**
	 * Copies only the three fields the row shows; every other field keeps its AnimalBean default.
	 */
	private AnimalBean devolverAnimal(NascimentoAnimalBean nasc){
		AnimalBean a =  new AnimalBean();
			a.setS_codigo_sisbov(nasc.getS_codigo_sisbov());
			a.setS_sexo(nasc.getS_sexo());
			a.setId_raca(nasc.getId_raca());
		return a;
		
	}
	/**
	 * Looks up the whole animal by its SISBOV code with a new BsAnimal each call; the result is
	 * whatever consultar returns, which may be null.
	 */
	private AnimalBean devolverAnimal(String sisbov){
		BsAnimal bsAnimal = new BsAnimal();
		
		return bsAnimal.consultar(sisbov, this.database);
		
		
	}
}
