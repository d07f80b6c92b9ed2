/*
 * Tests the animal lookup screen, reached from the button on the main screen's first tab. Three
 * animals are stored, two of them with deaths flagged "N" and "S". Each query types a code, taps
 * the search button and drains pending work before the labels are read.
 */
package br.com.garrivik.datacollectionMobile;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.sfw.datacoolectionMobile.R;

@RunWith(RobolectricTestRunner.class)
public class TelaConsultaAnimalTest {

    private SQLiteDatabase db;
    private TelaConsultaAnimal tela;

    @Before
    public void dados() {
        db = Cenario.banco();
        Cenario.animal(db, 1, "105350000000011", "11", "M", "VI");
        Cenario.animal(db, 2, "105350000000022", "22", "F", "VI");
        Cenario.animal(db, 3, "105350000000033", "33", "F", "VI");
        Cenario.morte(db, "105350000000022", "2024-01-02", "N");
        Cenario.morte(db, "105350000000033", "2024-01-02", "S");
        DatacollectionMobile principal = Cenario.principal();
        // The screen is opened the way a user opens it, so the test also covers the tab button's
        // launch.
        Cenario.aba(principal, 0).findViewById(R.id.btnChamaConsultaAnimal).performClick();
        tela = Cenario.proxima(principal, TelaConsultaAnimal.class);
    }

    @After
    public void fechar() {
        db.close();
    }

    private void consultar(String codigo) {
        ((EditText) tela.findViewById(R.id.edtCodigoConsulta)).setText(codigo);
        tela.findViewById(R.id.btnConsultarAnimal).performClick();
        Cenario.ocioso();
    }

    private String campo(int id) {
        return ((TextView) tela.findViewById(id)).getText().toString();
    }

    @Test
    public void mostraOAnimalESeuStatus() {
        assertEquals("Consulta Animal", tela.getActionBar().getTitle());
        // A short code like 11 finds the animal, and so does the full SISBOV number below.
        consultar("11");
        assertEquals("SISBOV : 105350000000011", campo(R.id.txtSisbovConsulta));
        assertEquals("Sexo : Macho", campo(R.id.txtSexoConsulta));
        assertEquals("Raça : Nelore", campo(R.id.txtRacaConsulta));
        assertEquals("Nascimento : 10/01/2020", campo(R.id.txtDtNascimentoConsulta));
        assertEquals("Status : VIVO", campo(R.id.txtStatusConsulta));

        consultar("105350000000022");
        // A death flagged "N" reads as pending upload and one flagged "S" as sent, matching the
        // two deaths stored in dados.
        assertEquals("Status : Morto - Pendente de Envio", campo(R.id.txtStatusConsulta));
        consultar("33");
        assertEquals("Status : Morto - Enviado ao Trace Sys", campo(R.id.txtStatusConsulta));
    }

    @Test
    public void avisaCodigoVazioEAnimalNaoEncontrado() {
        consultar("");
        assertEquals("Informe o Código do Animal !", Cenario.mensagem());
        consultar("999");
        assertEquals("Animal Não Encontrado !", Cenario.mensagem());
        // After a failed lookup, no animal data is filled in.
        assertEquals("", campo(R.id.txtSisbovConsulta));
    }
}
