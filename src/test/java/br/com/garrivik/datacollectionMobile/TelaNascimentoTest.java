package br.com.garrivik.datacollectionMobile;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static br.com.garrivik.datacollectionMobile.CenarioNascimento.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import br.com.garrivik.datacollectionMobile.Beans.NascimentoAnimalBean;
import br.com.garrivik.datacollectionMobile.Negocio.BsRaca;
import br.com.garrivik.datacollectionMobile.layout.DataPersonalizada;
import br.com.sfw.datacoolectionMobile.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TelaNascimentoTest {

    @Before
    public void setUp() {
        preparar();
    }

    private TelaNascimento abrir() {
        return Robolectric.buildActivity(TelaNascimento.class,
                new Intent(RuntimeEnvironment.getApplication(), TelaNascimento.class)).setup().get();
    }

    @Test
    public void registraUmNascimentoPelaTela() {
        TelaNascimento tela = abrir();
        digitar(tela, R.id.edtCodigo, livre(1));
        digitar(tela, R.id.edtCodigoRFID, "982 000123456789");
        digitar(tela, R.id.edtCodigoProprio, "B-17");
        digitar(tela, R.id.edtCodigoMae, MAE);
        digitar(tela, R.id.edtCodigoPai, PAI);
        escolherData(tela, R.id.btnDtNascimento, 2024, 2, 1);
        escolherData(tela, R.id.btnDtIdentificacao, 2024, 2, 12);
        digitar(tela, R.id.edtPesoNascimento, "32.5");
        escolher(tela, R.id.spinner_nascimento_raca, 1);
        escolher(tela, R.id.spinner_nascimento_sexo, 1);
        escolher(tela, R.id.spinner_status_umbigo, 2);
        escolher(tela, R.id.spinner_local_nasc, 1);
        digitar(tela, R.id.edtAnotacaoNascimento, "parto normal");
        clicar(tela, R.id.btnSalvarNascimento);

        assertTrue(mensagem().startsWith("Diferença entre o Nascimento e a Identificação é maior que 7 dias!"));
        assertEquals(0, nascimento(livre(1)).get_id_nascimento_animal());
        responder(BUTTON_POSITIVE);
        assertEquals("Coleta de Nascimento Salva Com Sucesso!", mensagem());

        NascimentoAnimalBean n = nascimento(livre(1));
        assertEquals("2024-03-01", n.getD_nascimento());
        assertEquals("2024-03-12", n.getD_identificacao());
        assertEquals("982 000123456789", n.getS_codigo_rfid());
        assertEquals("B-17", n.getS_codigo_proprio());
        assertEquals(MAE, n.getS_codigo_sisbov_mae());
        assertEquals(PAI, n.getS_codigo_sisbov_pai());
        assertEquals(livre(1).substring(11), n.getS_codigo_manejo());
        assertEquals(32.5, n.getN_peso(), 0);
        assertEquals(new BsRaca().counsultar(true, db).get(1).get_id_raca(), n.getId_raca());
        assertEquals("F", n.getS_sexo());
        assertEquals(1, n.getId_pasto_lote());
        assertEquals("S", n.getS_status_umbigo());
        assertEquals("M", n.getS_local_nasc());
        assertEquals("parto normal", n.getS_anotacao_nasc());
        assertEquals(10, n.getId_criatorio_trace());
        assertEquals(1, n.getId_usuario());

        // the form is ready for the next calf, dated today
        String hoje = new DataPersonalizada().updateDisplay();
        assertEquals("", texto(tela, R.id.edtCodigo));
        assertEquals("", texto(tela, R.id.edtCodigoMae));
        assertEquals("", texto(tela, R.id.edtPesoNascimento));
        assertEquals(hoje, texto(tela, R.id.btnDtNascimento));
        assertEquals(hoje, texto(tela, R.id.edDTNascimento));
        assertEquals(hoje, texto(tela, R.id.edDtIdentificacao));
    }
}
