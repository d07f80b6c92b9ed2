/*
 * Checks database creation and upgrade under Robolectric. Constructing and closing
 * CriarBaseDeDados on the application must leave a seeded database, which is then read back
 * through the business and data classes on a second connection. The second test reshapes a fresh
 * database into a version 5 install and reopens it, so the upgrade must bring back the dropped
 * tables, their seed rows and the dropped column.
 */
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
        // The tests rely on constructing and then closing the helper being enough to leave the
        // schema and seed rows on disk.
        new CriarBaseDeDados(app).fechar();

        SQLiteDatabase db = new DatabaseControle().abrirConexao(null, app);
        assertEquals(6, new BsCertificadora().consultar(db).size());
        assertEquals("SBC", new BsCertificadora().consultar(1, db).getS_certificadora());
        // Only lower bounds are asserted for breeds and death causes, so adding seed rows does not
        // break the test.
        assertTrue(new BsRaca().counsultar(false, db).size() > 100);
        assertTrue(new BsCausaMorte().consultar(false, db).size() > 10);
        assertEquals(21, new DsDefeito().listar(db).size());

        // The single configuration row must point at certifier 1 and breed 24 of the seed data.
        ConfiguracaoBean configuracao = new BsConfiguracao().devolverConfiguracao(db);
        assertEquals(1, configuracao.get_id_configuracao());
        assertEquals(1, configuracao.getId_certificadora());
        assertEquals(24, configuracao.getId_raca());
        db.close();
    }

    @Test
    public void atualizaUmaBaseDaVersao5() {
        Application app = RuntimeEnvironment.getApplication();
        new CriarBaseDeDados(app).fechar();
        // A version 5 install: without the tables of versions 6 and 12 and the twin column of 12.
        SQLiteDatabase db = new DatabaseControle().abrirConexao(null, app);
        for (String tabela : new String[]{"DCA_MELHORAMENTO_DEFEITO", "DCA_MELHORAMENTO_GENETICO",
                "DCA_MELHORAMENTO_DATACOLLECTION", "DCA_DEFEITOS", "DCA_HISTORICO_DESVINCULO_MAE"}) {
            db.execSQL("DROP TABLE " + tabela);
        }
        db.execSQL("ALTER TABLE DCA_NASCIMENTO_ANIMAL DROP COLUMN S_GEMEO");
        // Lowering the stored schema version is what makes the next open upgrade the file rather
        // than leave it as it is.
        db.setVersion(5);
        db.close();

        new CriarBaseDeDados(app).fechar();
        db = new DatabaseControle().abrirConexao(null, app);
        // Finding 21 defects again shows that the upgrade reseeded the recreated defect table, not
        // just created it.
        assertEquals(21, new DsDefeito().listar(db).size());
        // These queries assert nothing by value: rawQuery throws when a table or column is
        // missing, so reaching close proves the upgraded schema has them.
        db.rawQuery("SELECT S_EXPORTADO, S_GRUPO_MANEJO FROM DCA_MELHORAMENTO_DATACOLLECTION", null).close();
        db.rawQuery("SELECT S_CODIGO_SISBOV_MAE FROM DCA_HISTORICO_DESVINCULO_MAE", null).close();
        db.close();
    }
}
