package br.com.garrivik.datacollectionMobile.banco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.garrivik.datacollectionMobile.Beans.ConfiguracaoBean;
import br.com.garrivik.datacollectionMobile.Dao.DsDefeito;
import br.com.garrivik.datacollectionMobile.Negocio.BsCausaMorte;
import br.com.garrivik.datacollectionMobile.Negocio.BsCertificadora;
import br.com.garrivik.datacollectionMobile.Negocio.BsConfiguracao;
import br.com.garrivik.datacollectionMobile.Negocio.BsRaca;

@RunWith(RobolectricTestRunner.class)
public class CriarBaseDeDadosTest {

    @Test
    public void criaABaseComOsDadosIniciais() {
        Application app = RuntimeEnvironment.getApplication();
        new CriarBaseDeDados(app).fechar();

        SQLiteDatabase db = new DatabaseControle().abrirConexao(null, app);
        assertEquals(6, new BsCertificadora().consultar(db).size());
        assertEquals("SBC", new BsCertificadora().consultar(1, db).getS_certificadora());
        assertTrue(new BsRaca().counsultar(false, db).size() > 100);
        assertTrue(new BsCausaMorte().consultar(false, db).size() > 10);
        assertEquals(21, new DsDefeito().listar(db).size());

        ConfiguracaoBean configuracao = new BsConfiguracao().devolverConfiguracao(db);
        assertEquals(1, configuracao.get_id_configuracao());
        assertEquals(1, configuracao.getId_certificadora());
        assertEquals(24, configuracao.getId_raca());
        db.close();
    }
}
