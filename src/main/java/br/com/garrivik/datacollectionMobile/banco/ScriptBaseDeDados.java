/*
 * Supplies, as arrays of single SQL statements, everything used to build and migrate the app's
 * local SQLite database: a drop list, a create-and-seed script for the current schema, and one
 * upgrade script for each version from 2 to 14. The class only returns strings and opens no
 * database itself. A new database gets its whole version-14 schema from getScript_Criar. An older
 * one reaches the same tables and columns by running getAtualizarVersaoN for each N from its
 * version plus one up to 14, in ascending order, because later steps alter tables and columns that
 * earlier steps create. Rebuilding means the drop list, then the create script.
 */
package br.com.garrivik.datacollectionMobile.banco;

/**
 * All state is static and final, so every instance hands out the same arrays and numbers. SQLite
 * checks the foreign keys declared in these scripts, ON DELETE SET NULL included, only on a
 * connection that has turned foreign-key enforcement on, and no statement here does so.
 * Table-level UNIQUE constraints are enforced regardless. A second DCA_NASCIMENTO_ANIMAL or
 * DCA_MORTE_ANIMAL row whose S_CODIGO_SISBOV is already present is rejected with a constraint
 * error, so one animal code can hold at most one birth record and one death record.
 */
public class ScriptBaseDeDados {

    /**
     * Database name handed out by getNomeBanco. Being protected, it is also readable directly from
     * this package and from subclasses. Changing it names a different database, and nothing in
     * this class copies rows stored under the old name across to the new one.
     */
    protected final static String NOME_BANCO = "DataMobile";
    /**
     * Schema version that getScript_Criar produces and that the last upgrade step,
     * getAtualizarVersao14, reaches. Raising it needs a new getAtualizarVersaoN for the new number
     * plus the same change folded into script_criar, so that fresh and upgraded databases end with
     * the same tables and columns. Example: a database at version 11 has to run steps 12, 13 and
     * 14, in that order, to match one created fresh at 14.
     */
    private final static int VERSAO_BANCO = 14; // versao atual

    /**
     * One DROP TABLE IF EXISTS for each of the 19 tables that script_criar creates. IF EXISTS lets
     * the list run against a database where some tables were never made, such as one at version 5,
     * which has no DCA_HISTORICO_DESVINCULO_MAE yet. SQLite removes a table's indexes together
     * with the table, so no DROP INDEX is needed. A table added to script_criar needs an entry
     * here as well, or a drop-then-create rebuild stops with a "table already exists" error,
     * because the CREATE statements have no IF NOT EXISTS.
     */
    private final static String[] script_deletar = {
            "DROP TABLE IF EXISTS DCA_OPERACAO_REALIZADA;",
            "DROP TABLE IF EXISTS DCA_CONFIGURACAO;",
            "DROP TABLE IF EXISTS DCA_NASCIMENTO_ANIMAL ;",
            "DROP TABLE IF EXISTS DCA_MORTE_ANIMAL ;",
            "DROP TABLE IF EXISTS DCA_CAUSA_MORTE;",
            "DROP TABLE IF EXISTS DCA_ANOTACAO_GERAL;",
            "DROP TABLE IF EXISTS DCA_CONTAGEM_LOTE ;",
            "DROP TABLE IF EXISTS DCA_ANIMAL;",
            "DROP TABLE IF EXISTS DCA_RACA;",
            "DROP TABLE IF EXISTS DCA_CRIATORIO_TRACE;",
            "DROP TABLE IF EXISTS DCA_PASTO_LOTE;",
            "DROP TABLE IF EXISTS DCA_USUARIO;",
            "DROP TABLE IF EXISTS DCA_CERTIFICADORA;",
            "DROP TABLE IF EXISTS DCA_CRIATORIO_WEBSERVICE;",
            "DROP TABLE IF EXISTS DCA_DEFEITOS;",
            "DROP TABLE IF EXISTS DCA_MELHORAMENTO_DATACOLLECTION;",
            "DROP TABLE IF EXISTS DCA_MELHORAMENTO_GENETICO;",
            "DROP TABLE IF EXISTS DCA_MELHORAMENTO_DEFEITO;",
            "DROP TABLE IF EXISTS DCA_HISTORICO_DESVINCULO_MAE;"
    };
    /**
     * Builds the full version-14 schema in one pass: the 19 CREATE TABLE statements, then the
     * indexes, then seed rows for breeds, causes of death, certifiers, defects and one
     * configuration row. Each index and insert must stay after the table it names. SQLite accepts
     * types such as VARCHAR2, NUMBER and DATE through type affinity and does not enforce the
     * declared lengths, so a VARCHAR2(2) column still stores a longer string. Accented breed and
     * cause names are Java Unicode escapes, which the compiler turns into the real characters
     * regardless of the source file's encoding.
     */
    private final static String[] script_criar = {
            /**
             * cria tabela de operacao realizada
             */
            "CREATE TABLE DCA_OPERACAO_REALIZADA(" +
                    "\t_ID INTEGER NOT NULL  primary key autoincrement ," +
                    "S_OPERACAO           VARCHAR2(50) NULL ," +
                    "S_TABELA             VARCHAR2(100) NULL ," +
                    "S_USUARIO            VARCHAR2(100) NULL ," +
                    "D_OPERACAO           DATE NULL)" +
                    ";",
            /**
             * cria tabela de usuário
             */
            "CREATE TABLE DCA_USUARIO(" +
                    "\t_ID           INTEGER NOT NULL primary key autoincrement ," +
                    "S_USUARIO            VARCHAR2(100) NULL ," +
                    "S_SENHA              VARCHAR2(100) NULL ," +
                    "S_TRACE              VARCHAR2(100) NULL)" +
                    ";",
            /**
             * cria tabela de raca
             */
            "CREATE TABLE DCA_RACA(" +
                    "\t_ID                      INTEGER NOT NULL  primary key ," +
                    "S_DESCRICAO        VARCHAR2(255) NOT NULL ," +
                    "S_CODIGO             VARCHAR2(2) NOT NULL ," +
                    "S_UTILIZADO        VARCHAR2(2) NULL," +
                    "N_ORDEM              NUMBER NULL )" +
                    ";",
            /**
             * cria tabela de criatorio trace
             */
            "CREATE TABLE DCA_CRIATORIO_TRACE(" +
                    "\t_ID   INTEGER NOT NULL primary key ," +
                    "S_NOME_CRIATORIO_TRACE VARCHAR2(255) NULL ," +
                    "S_NOME_PRODUTOR      CHAR(18) NULL ," +
                    "S_CPF_CNPJ_PROD      VARCHAR2(18) NULL ," +
                    "N_COD_BND            NUMBER NULL ," +
                    "S_NIRF_INCRA         VARCHAR2(20) NULL ," +
                    "S_NOME_PROPRIEDADE  VARCHAR2(255) NULL ," +
                    "S_IE                 VARCHAR2(20) NULL ," +
                    "S_MUNICIPIO          VARCHAR2(50) NULL ," +
                    "S_ESTADO             VARCHAR2(2) NULL ," +
                    "S_PROPRIEDADE_ERAS   VARCHAR2(2) NULL ," +
                    "S_PRODUTORES         VARCHAR2(255) NULL ," +
                    "D_VALIDADE           DATE NULL ," +
                    "S_TIPO_IMPORTACAO    VARCHAR2(5) NULL ," +
                    "D_VALIDADE_ERAS      DATE NULL)" +
                    ";",
            /**
             * cria tabela de pasto lote
             */
            "CREATE TABLE DCA_PASTO_LOTE(" +
                    "\t_ID        INTEGER NOT NULL primary key ," +
                    "ID_DESTINO           NUMBER NULL ," +
                    "ID_LOTE              NUMBER NULL ," +
                    "S_NOME_LOTE          VARCHAR2(255) NULL ," +
                    "S_NOME_DESTINO       VARCHAR2(255) NULL, " +
                    "ID_CRIATORIO_TRACE   INTEGER NULL ," +
                    "CONSTRAINT R_23 FOREIGN KEY (ID_CRIATORIO_TRACE) REFERENCES DCA_CRIATORIO_TRACE (_ID))" +
                    ";",
            /**
             * cria tabela de nascimento animal
             */
            "CREATE TABLE DCA_NASCIMENTO_ANIMAL(" +
                    "\t_ID INTEGER NOT NULL primary key autoincrement,"
                    + "D_COLETA             DATE NULL ,"
                    + "D_IDENTIFICACAO      DATE NULL ,"
                    + "D_NASCIMENTO         DATE NOT NULL ,"
                    + "N_PESO               NUMBER NULL ,"
                    + "S_LATITUDE           VARCHAR2(30) NULL ,"
                    + "S_LONGITUDE          VARCHAR2(30) NULL ,"
                    + "ID_USUARIO           INTEGER NOT NULL ,"
                    + "ID_RACA              INTEGER NOT NULL ,"
                    + "ID_PASTO_LOTE        INTEGER NOT NULL ,"
                    + "S_CODIGO_PROPRIO     VARCHAR2(20) NULL,"
                    + "S_CODIGO_SISBOV      VARCHAR2(20) NOT NULL ,"
                    + "S_CODIGO_RFID        VARCHAR2(20) NULL ,"
                    + "S_CODIGO_SISBOV_MAE  VARCHAR2(20)  NULL ,"
                    + "S_CODIGO_SISBOV_PAI  VARCHAR2(20) NULL ,"
                    + "S_CODIGO_MANEJO      VARCHAR2(20) NOT NULL ,"
                    + "S_SEXO               VARCHAR2(2) NOT NULL ,"
                    + "ID_CRIATORIO_TRACE   INTEGER NOT NULL ,"
                    + "S_EXPORTADO \t\t\tVARCHAR2(5)  NULL, "
                    + "S_FLAG_INTERLOTE VARCHAR2(2) NULL,"
                    + "S_GEMEO TEXT NULL, "
                    + "S_STATUS_UMBIGO\t\tVARCHAR2(2) NULL, "
                    + "S_LOCAL_NASC\t\t\tVARCHAR2(2) NULL, "
                    + "S_ANOTACAO_NASC\t\tVARCHAR2(100) NULL, "
                    + "CONSTRAINT  XAK1DCA_NASCIMENTO_ANIMAL UNIQUE (S_CODIGO_SISBOV),"
                    + "CONSTRAINT R_5 FOREIGN KEY (ID_USUARIO) REFERENCES DCA_USUARIO (_ID),"
                    + "CONSTRAINT R_6 FOREIGN KEY (ID_RACA) REFERENCES DCA_RACA (_ID),"
                    + "CONSTRAINT R_7 FOREIGN KEY (ID_PASTO_LOTE) REFERENCES DCA_PASTO_LOTE (_ID),"
                    + "CONSTRAINT R_19 FOREIGN KEY (ID_CRIATORIO_TRACE) REFERENCES DCA_CRIATORIO_TRACE (_ID))"
                    + ";",
            /**
             * cria tabela de causa morte
             */
            "CREATE TABLE DCA_CAUSA_MORTE("
                    + "\t_ID       NUMBER NOT NULL  primary key ,"
                    + "S_DESCRICAO          VARCHAR2(255) NOT NULL ,"
                    + "N_CODIGO_SISBOV      NUMBER NULL ,"
                    + "S_TIPO               VARCHAR2(1) NOT NULL ,"
                    + "S_UTILIZADO VARCHAR2(2) NULL,"
                    + "S_ATIVO              VARCHAR2(1) NOT NULL )"
                    + ";",
            /**
             * cria tabela de morte animal
             */
            "CREATE TABLE DCA_MORTE_ANIMAL("
                    + "\t_ID      INTEGER NOT NULL  primary key autoincrement,"
                    + "D_COLETA             DATE NOT NULL ,"
                    + "D_MORTE_ANIMAL       DATE NOT NULL ,"
                    + "S_LATITUDE           VARCHAR2(30) NULL ,"
                    + "S_LONGITUDE          VARCHAR2(30) NULL ,"
                    + "ID_USUARIO           INTEGER NOT NULL ,"
                    + "ID_CAUSA_MORTE       NUMBER NOT NULL ,"
                    + "S_CODIGO_SISBOV      VARCHAR2(20) NOT NULL ,"
                    + "ID_CRIATORIO_TRACE   INTEGER NOT NULL ,"
                    + "S_EXPORTADO \t\t\tVARCHAR2(5)  NULL, "
                    + "CONSTRAINT  AK_MORTE_ANIMAL_1 UNIQUE (S_CODIGO_SISBOV),"
                    + "CONSTRAINT R_13 FOREIGN KEY (ID_USUARIO) REFERENCES DCA_USUARIO (_ID),"
                    + "CONSTRAINT R_14 FOREIGN KEY (ID_CAUSA_MORTE) REFERENCES DCA_CAUSA_MORTE (_ID),"
                    + "CONSTRAINT R_20 FOREIGN KEY (ID_CRIATORIO_TRACE) REFERENCES DCA_CRIATORIO_TRACE (_ID))"
                    + ";",
            /**
             * cria tabela criatorio webservice
             */
            "CREATE TABLE DCA_CRIATORIO_WEBSERVICE("
                    + "\t_ID     INTEGER NOT NULL primary key autoincrement,"
                    + "ID_CRIATORIO_TRACE   INTEGER\t\t  NOT NULL ,"
                    + "S_CRIATORIO          VARCHAR2(255) NOT NULL ,"
                    + "S_CNPJ_CPF           VARCHAR2(20)  NOT NULL ,"
                    + "S_ATIVO              VARCHAR2(2)   NOT NULL )"
                    + ";",
            /**
             * cria tabela contagem lote
             */
            "CREATE TABLE DCA_CONTAGEM_LOTE("
                    + "\t_ID     INTEGER NOT NULL primary key autoincrement ,"
                    + "D_CONTAGEM           DATE NULL ,"
                    + "N_TOTAL              NUMBER NULL ,"
                    + "ID_USUARIO           INTEGER NOT NULL ,"
                    + "ID_PASTO_LOTE        INTEGER NOT NULL ,"
                    + "ID_CRIATORIO_TRACE   INTEGER NOT NULL ,"
                    + "S_LATITUDE           VARCHAR2(30) NULL ,"
                    + "S_LONGITUDE          VARCHAR2(30) NULL ,"
                    + "S_EXPORTADO \t\t\tVARCHAR2(5)  NULL, "
                    + "CONSTRAINT R_16 FOREIGN KEY (ID_USUARIO) REFERENCES DCA_USUARIO (_ID),"
                    + "CONSTRAINT R_17 FOREIGN KEY (ID_PASTO_LOTE) REFERENCES DCA_PASTO_LOTE (_ID),"
                    + "CONSTRAINT R_21 FOREIGN KEY (ID_CRIATORIO_TRACE) REFERENCES DCA_CRIATORIO_TRACE (_ID))"
                    + ";",
            /**
             * cria tabela certificadora
             */
            "CREATE TABLE DCA_CERTIFICADORA("
                    + "\t_ID     INTEGER NOT NULL primary key autoincrement,"
                    + "S_CERTIFICADORA      VARCHAR2(255) NULL ,"
                    + "S_USUARIO_BND        VARCHAR2(50) NULL ,"
                    + "S_SENHA_BND          VARCHAR2(20) NULL ,"
                    + "S_URL \t\t\t\tVARCHAR2(256) NULL,"
                    + "CONSTRAINT  AK_CERTIFICADORA_1 UNIQUE (S_CERTIFICADORA))"
                    + ";",
            /**
             * cria tabela configuracao
             */
            "CREATE TABLE DCA_CONFIGURACAO("
                    + "\t_ID      INTEGER NOT NULL  primary key ,"
                    + "S_PADRAO_SISBOV       VARCHAR2(2) NULL ,"
                    + "N_PESO_MAXIMO         NUMBER NULL ,"
                    + "N_PESO_MINIMO         NUMBER NULL ,"
                    + "N_INCREMENTO           NUMBER NULL ,"
                    + "ID_RACA                        INTEGER NULL ,"
                    + "ID_CRIATORIO_TRACE INTEGER NULL ,"
                    + "ID_USUARIO                 INTEGER NULL ,"
                    + "ID_CERTIFICADORA     INTEGER NULL ,"
                    + "S_BACKUP_TS                VARCHAR2(50) NULL ,"
                    + "S_BACKUP_CEL              VARCHAR2(50) NULL ,"
                    + "CONSTRAINT R_8 FOREIGN KEY (ID_RACA) REFERENCES DCA_RACA (_ID) ON DELETE SET NULL,"
                    + "CONSTRAINT R_9 FOREIGN KEY (ID_CRIATORIO_TRACE) REFERENCES DCA_CRIATORIO_TRACE (_ID) ON DELETE SET NULL,"
                    + "CONSTRAINT R_10 FOREIGN KEY (ID_USUARIO) REFERENCES DCA_USUARIO (_ID) ON DELETE SET NULL,"
                    + "CONSTRAINT R_18 FOREIGN KEY (ID_CERTIFICADORA) REFERENCES DCA_CERTIFICADORA (_ID) ON DELETE SET NULL)"
                    + ";",
            /**
             * cria tabela anotacao geral
             */
            "CREATE TABLE DCA_ANOTACAO_GERAL("
                    + "\t_ID    INTEGER NOT NULL primary key autoincrement,"
                    + "D_ANOTACAO           DATE NOT NULL ,"
                    + "S_DESCRICAO          VARCHAR2(100) NOT NULL ,"
                    + "S_ANOTACAO           VARCHAR2(255) NOT NULL ,"
                    + "ID_USUARIO           INTEGER NOT NULL ,"
                    + "ID_PASTO_LOTE        INTEGER NULL ,"
                    + "S_LATITUDE           VARCHAR2(30) NULL ,"
                    + "S_LONGITUDE          VARCHAR2(30) NULL ,"
                    + "ID_CRIATORIO_TRACE   INTEGER NOT " + " NULL ,"
                    + "S_EXPORTADO \t\t\tVARCHAR2(5)  NULL, "
                    + "CONSTRAINT R_11 FOREIGN KEY (ID_USUARIO) REFERENCES DCA_USUARIO (_ID) ON DELETE SET NULL,"
                    + "CONSTRAINT R_12 FOREIGN KEY (ID_PASTO_LOTE) REFERENCES DCA_PASTO_LOTE (_ID) ON DELETE SET NULL,"
                    + "CONSTRAINT R_22 FOREIGN KEY (ID_CRIATORIO_TRACE) REFERENCES DCA_CRIATORIO_TRACE (_ID))"
                    + ";",
            /**
             * cria tabela animal
             */
            "CREATE TABLE DCA_ANIMAL("
                    + "\t_ID            INTEGER NOT NULL primary key ,"
                    + "S_CODIGO_SISBOV      VARCHAR2(20) NOT NULL ,"
                    + "S_CODIGO_RFID        VARCHAR2(20) NULL ,"
                    + "S_CODIGO_MANEJO      VARCHAR2(20) NULL ,"
                    + "S_SEXO               VARCHAR2(2) NULL ,"
                    + "D_NASCIMENTO         DATE NULL ,"
                    + "D_IDENTIFICACAO      DATE NULL ,"
                    + "D_INCLUSAO_TRACE     DATE NULL ,"
                    + "D_INCLUSAO_BND       DATE NULL ,"
                    + "D_ATUALIZACAO        DATE NULL ,"
                    + "D_MOVIMENTACAO       DATE NULL ,"
                    + "D_ULTIMA_PESSAGEM \tDATE NULL ,"
                    + "S_STATUS_ANIMAL      VARCHAR2(3) NULL ,"
                    + "S_STATUS_CODIGO      VARCHAR2(3) NOT NULL ,"
                    + "S_PROPRIEDADE_NASCIMENTO VARCHAR2(255) NULL ,"
                    + "S_PROPRIEDADE_IDENTIFICACAO VARCHAR2(255) NULL ,"
                    + "D_ULTIMA_PESAGEM     DATE NULL ,"
                    + "N_ULTIMO_PESO        NUMBER NULL ,"
                    + "S_CODIGO_PROPRIO     VARCHAR2(20) NULL ,"
                    + "S_OBSERVACAO         VARCHAR2(255) NULL ,"
                    + "D_MORTE              DATE NULL ,"
                    + "S_PROPRIEDADE_ORIGEM VARCHAR2(255) NULL ,"
                    + "D_LIBERACAO_ABATE    DATE NULL ,"
                    + "D_CONSULTA_BND       DATE NULL ,"
                    + "S_FLAG_BND           VARCHAR2(2) NULL ,"
                    + "S_LATITUDE           VARCHAR2(30) NULL ,"
                    + "S_LONGITUDE          VARCHAR2(30) NULL ,"
                    + "S_CODIGO_SISBOV_MAE  VARCHAR2(20) NULL ,"
                    + "S_CODIGO_SISBOV_PAI  VARCHAR2(20) NULL ,"
                    + "ID_RACA              INTEGER NULL ,"
                    + "ID_CRIATORIO_TRACE   INTEGER NULL ,"
                    + "ID_PASTO_LOTE        INTEGER NULL ,"
                    + "CONSTRAINT R_2 FOREIGN KEY (ID_RACA) REFERENCES DCA_RACA (_ID) ON DELETE SET NULL,"
                    + "CONSTRAINT R_3 FOREIGN KEY (ID_CRIATORIO_TRACE) REFERENCES DCA_CRIATORIO_TRACE (_ID) ON DELETE SET NULL,"
                    + "CONSTRAINT R_4 FOREIGN KEY (ID_PASTO_LOTE) REFERENCES DCA_PASTO_LOTE (_ID) ON DELETE SET NULL)" + ";",

            " CREATE TABLE DCA_DEFEITOS (  " +
                    "\t _ID\t\t          INTEGER NOT NULL  primary key autoincrement," +
                    "\t S_DESCRICAO          VARCHAR2(255) NULL  " +
                    "); ",

            " CREATE TABLE DCA_MELHORAMENTO_DATACOLLECTION  (" +
                    "  _ID\t\t\t\t\t INTEGER \t   NOT NULL primary key autoincrement  ," +
                    "  ID_OPERACAO          INTEGER\t\t   NULL," +
                    "  ID_COLETA            INTEGER \t   NULL," +
                    "  S_OPERACAO           VARCHAR2(50)  NULL," +
                    "  S_CODIGO_SISBOV      VARCHAR2(50)  NULL," +
                    "  S_CODIGO_MANEJO      VARCHAR2(50)  NULL," +
                    "  N_PESO               NUMBER \t   NULL," +
                    "  N_ALTURA             NUMBER\t\t   NULL," +
                    "  N_PERIMETRO_ESCROTAL NUMBER \t   NULL," +
                    "  S_PENDENTE \t\t\t VARCHAR2(5)   NULL," +
                    "  S_SEXO\t\t\t     VARCHAR2(20)  NULL," +
                    "  S_RACA\t\t\t\t VARCHAR2(100) NULL," +
                    "  S_PASTO_LOTE\t\t VARCHAR2(255) NULL," +
                    "  D_NASCIMENTO\t\t DATE \t\t   NULL," +
                    "  N_IDADE\t\t    \t NUMBER\t\t   NULL," +
                    "  D_COLETA\t\t\t DATE \t\t   NULL," +
                    "  S_CRIATORIO\t\t\t VARCHAR2(500) NULL," +
                    "  ID_CRIATORIO     \t NUMBER \t   NULL," +
                    "  S_EXPORTADO\t         VARCHAR2(5)   NULL," +
                    "  S_GRUPO_MANEJO\t     TEXT\t       NULL" +
                    "  ); ",

            " CREATE TABLE DCA_MELHORAMENTO_GENETICO  (" +
                    "  _ID\t\t\t\t   \t  \t\t INTEGER NOT NULL  primary key autoincrement ," +
                    "  ID_DEFEITO        \t   \t\t INTEGER NULL ," +
                    "  ID_MELHORAMENTO_DATACOLLECTION INTEGER NULL ," +
                    "  N_CONFORMACAO     \t   \t\t NUMBER NULL ," +
                    "  N_MUSCULATURA        \t   \t\t NUMBER NULL ," +
                    "  N_PRECOCIDADE      \t   \t     NUMBER NULL ," +
                    "  N_UMBIGO           \t   \t\t NUMBER NULL ," +
                    "  S_TIPO_ESCORES       \t   \t\t VARCHAR2(20) NULL ," +
                    "  N_CARACTERIZACAO_RACIAL  \t\t NUMBER NULL ," +
                    "  N_TEMPERAMENTO      \t   \t\t NUMBER NULL ," +
                    "  D_COLETA\t\t\t\t\t\t DATE   NULL ," +
                    "  N_OSSATURA        \t   \t\t NUMBER NULL ," +
                    "  N_PELAGEM         \t   \t\t NUMBER NULL ," +
                    "  CONSTRAINT MELHORAMENTO1 FOREIGN KEY (ID_DEFEITO) REFERENCES DCA_DEFEITOS (_ID) ON DELETE SET NULL ," +
                    " CONSTRAINT MELHORAMENTO2 FOREIGN KEY (ID_MELHORAMENTO_DATACOLLECTION) REFERENCES DCA_MELHORAMENTO_DATACOLLECTION (_ID) ON DELETE SET NULL" +
                    "  ); ",

            " CREATE TABLE DCA_MELHORAMENTO_DEFEITO  (" +
                    "    _ID \t\t\t\t\t  INTEGER NOT NULL primary key autoincrement," +
                    " \t ID_DEFEITO  \t\t\t  INTEGER NOT NULL," +
                    "  \t ID_MELHORAMENTO_GENETICO INTEGER NOT NULL," +
                    "    CONSTRAINT MLGDEFEITO1 FOREIGN KEY (ID_DEFEITO) REFERENCES DCA_DEFEITOS (_ID) ON DELETE SET NULL ," +
                    "   CONSTRAINT MLGDEFEITO2 FOREIGN KEY (ID_MELHORAMENTO_GENETICO) REFERENCES DCA_MELHORAMENTO_GENETICO (_ID) ON DELETE SET NULL" +
                    "  ); ",

            " CREATE TABLE DCA_HISTORICO_DESVINCULO_MAE  (" +
                    "  _ID\t\t\t\t   \t  \t\t INTEGER NOT NULL  primary key autoincrement," +
                    "  S_CODIGO_SISBOV      \t   \t\t TEXT NULL," +
                    "  S_CODIGO_SISBOV_MAE  \t   \t\t TEXT NULL," +
                    "  S_EXPORTADO         \t   \t\t TEXT NULL" +
                    "  ); ",

            /**
             * CRIA INDEX DA TABELA OPERACAO REALIZADA
             */

            "CREATE UNIQUE INDEX XPKDCA_OPERACAO_REALIZADA ON DCA_OPERACAO_REALIZADA(_ID   ASC);",
            /**
             * CRIA INDEX DA TABELA USUARIO
             */
            "CREATE UNIQUE INDEX XPKDCA_USUARIO ON DCA_USUARIO(_ID   ASC);",
            /**
             * CRIA INDEX DA TABELA USUARIO
             */
            "CREATE UNIQUE INDEX AK_USUARIO_1 ON DCA_USUARIO(S_USUARIO   ASC);",
            /**
             * CRIA INDEX DA TABELA RACA
             */
            "CREATE UNIQUE INDEX XPKDCA_RACA ON DCA_RACA(_ID   ASC);",
            /**
             * CRIA INDEX DA TABELA PASTO LOTE
             */
            "CREATE UNIQUE INDEX XPKDCA_PASTO_LOTE ON DCA_PASTO_LOTE(_ID   ASC);",
            /**
             * CRIA INDEX DA TABELA CRIATORIO TRACE
             */
            "CREATE UNIQUE INDEX XPKDCA_CRIATORIO_TRACE ON DCA_CRIATORIO_TRACE(_ID   ASC);",
            /**
             * CRIA INDEX DA TABELA NASCIMENTO ANIMAL
             */
            "CREATE UNIQUE INDEX AK_NASCIMENTO_ANIMAL_1 ON DCA_NASCIMENTO_ANIMAL(_ID   ASC);",
            /**
             * CRIA INDEX DA TABELA NASCIMENTO ANIMAL
             */
            "CREATE UNIQUE INDEX XAK1DCA_NASCIMENTO_ANIMAL ON DCA_NASCIMENTO_ANIMAL(S_CODIGO_SISBOV   ASC);",
            /**
             * CRIA INDEX DA TABELA CAUSA MORTE
             */
            "CREATE UNIQUE INDEX XPKDCA_CAUSA_MORTE ON DCA_CAUSA_MORTE(_ID   ASC);",
            /**
             * CRIA INDEX DA TABELA MORTE ANIMAL
             */
            "CREATE UNIQUE INDEX XPKDCA_MORTE_ANIMAL ON DCA_MORTE_ANIMAL(_ID   ASC);",
            /**
             * CRIA INDEX DA TABELA MORTE ANIMAL
             */
            "CREATE UNIQUE INDEX AK_MORTE_ANIMAL_1 ON DCA_MORTE_ANIMAL(S_CODIGO_SISBOV   ASC);",
            /**
             * CRIA INDEX DA TABELA CRIATORIO WEBSERVICE
             */
            "CREATE UNIQUE INDEX XPKDCA_CRIATORIO_WEBSERVICE ON DCA_CRIATORIO_WEBSERVICE(_ID   ASC);",
            /**
             * CRIA INDEX DA TABELA CONTAGEM LOTE
             */
            "CREATE UNIQUE INDEX XPKDCA_CONTAGEM_LOTE ON DCA_CONTAGEM_LOTE(_ID   ASC);",
            /**
             * CRIA INDEX DA TABELA CERTIFICADORA
             */
            "CREATE UNIQUE INDEX XPKDCA_CERTIFICADORA ON DCA_CERTIFICADORA(_ID   ASC);",
            /**
             * CRIA INDEX DA TABELA CERTIFICADORA
             */
            "CREATE UNIQUE INDEX AK_CERTIFICADORA_1 ON DCA_CERTIFICADORA(S_CERTIFICADORA   ASC);",
            /**
             * CRIA INDEX DA TABELA CONFIGURACAO
             */
            "CREATE UNIQUE INDEX XPKDCA_CONFIGURACAO ON DCA_CONFIGURACAO(_ID   ASC);",
            /**
             * CRIA INDEX DA TABELA ANOTACAO GERAL
             */
            "CREATE UNIQUE INDEX XPKDCA_ANOTACAO_GERAL ON DCA_ANOTACAO_GERAL(_ID   ASC);",
            /**
             * CRIA INDEX DA TABELA ANIMAL
             */
            "CREATE UNIQUE INDEX XPKDCA_ANIMAL ON DCA_ANIMAL(_ID   ASC);",
            /**
             * CRIA INDEX DA TABELA NASCIMENTO ANIMAL
             */
            "CREATE INDEX XIF1DCA_NASCIMENTO_ANIMAL ON DCA_NASCIMENTO_ANIMAL(ID_USUARIO   ASC);",
            /**
             * CRIA INDEX DA TABELA NASCIMENTO ANIMAL
             */
            "CREATE INDEX XIF2DCA_NASCIMENTO_ANIMAL ON DCA_NASCIMENTO_ANIMAL(ID_RACA   ASC);",
            /**
             * CRIA INDEX DA TABELA NASCIMENTO ANIMAL
             */
            "CREATE INDEX XIF3DCA_NASCIMENTO_ANIMAL ON DCA_NASCIMENTO_ANIMAL(ID_PASTO_LOTE   ASC);",
            /**
             * CRIA INDEX DA TABELA NASCIMENTO ANIMAL
             */
            "CREATE INDEX XIF4DCA_NASCIMENTO_ANIMAL ON DCA_NASCIMENTO_ANIMAL(ID_CRIATORIO_TRACE   ASC);",
            /**
             * CRIA INDEX DA TABELA MORTE ANIMAL
             */
            "CREATE INDEX XIF1DCA_MORTE_ANIMAL ON DCA_MORTE_ANIMAL(ID_USUARIO   ASC);",
            /**
             * CRIA INDEX DA TABELA MORTE ANIMAL
             */
            "CREATE INDEX XIF2DCA_MORTE_ANIMAL ON DCA_MORTE_ANIMAL(ID_CAUSA_MORTE   ASC);",
            /**
             * CRIA INDEX DA TABELA MORTE ANIMAL
             */
            "CREATE INDEX XIF4DCA_MORTE_ANIMAL ON DCA_MORTE_ANIMAL(ID_CRIATORIO_TRACE   ASC);",
            /**
             * CRIA INDEX DA TABELA CONTAGEM LOTE
             */
            "CREATE INDEX XIF1DCA_CONTAGEM_LOTE ON DCA_CONTAGEM_LOTE(ID_USUARIO   ASC);",
            /**
             * CRIA INDEX DA TABELA CONTAGEM LOTE
             */
            "CREATE INDEX XIF2DCA_CONTAGEM_LOTE ON DCA_CONTAGEM_LOTE(ID_PASTO_LOTE   ASC);",
            /**
             * CRIA INDEX DA TABELA CONTAGEM LOTE
             */
            "CREATE INDEX XIF3DCA_CONTAGEM_LOTE ON DCA_CONTAGEM_LOTE(ID_CRIATORIO_TRACE   ASC);",
            /**
             * CRIA INDEX DA TABELA CONFIGURACAO
             */
            "CREATE INDEX XIF1DCA_CONFIGURACAO ON DCA_CONFIGURACAO(ID_RACA   ASC);",
            /**
             * CRIA INDEX DA TABELA CONFIGURACAO
             */
            "CREATE INDEX XIF2DCA_CONFIGURACAO ON DCA_CONFIGURACAO(ID_CRIATORIO_TRACE   ASC);",
            /**
             * CRIA INDEX DA TABELA CONFIGURACAO
             */
            "CREATE INDEX XIF3DCA_CONFIGURACAO ON DCA_CONFIGURACAO(ID_USUARIO   ASC);",
            /**
             * CRIA INDEX DA TABELA CONFIGURACAO
             */
            "CREATE INDEX XIF4DCA_CONFIGURACAO ON DCA_CONFIGURACAO(ID_CERTIFICADORA   ASC);",
            /**
             * CRIA INDEX DA TABELA ANOTACAO GERAL
             */
            "CREATE INDEX XIF1DCA_ANOTACAO_GERAL ON DCA_ANOTACAO_GERAL(ID_USUARIO   ASC);",
            /**
             * CRIA INDEX DA TABELA ANOTACAO GERAL
             */
            "CREATE INDEX XIF2DCA_ANOTACAO_GERAL ON DCA_ANOTACAO_GERAL(ID_PASTO_LOTE   ASC);",
            /**
             * CRIA INDEX DA TABELA ANOTACAO GERAL
             */
            "CREATE INDEX XIF3DCA_ANOTACAO_GERAL ON DCA_ANOTACAO_GERAL(ID_CRIATORIO_TRACE   ASC);",
            /**
             * CRIA INDEX DA TABELA ANIMAL
             */
            "CREATE INDEX XIF1DCA_ANIMAL ON DCA_ANIMAL(ID_RACA   ASC);",
            /**
             * CRIA INDEX DA TABELA ANIMAL
             */
            "CREATE INDEX XIF2DCA_ANIMAL ON DCA_ANIMAL(ID_CRIATORIO_TRACE   ASC);",
            /**
             * CRIA INDEX DA TABELA ANIMAL
             */
            "CREATE INDEX XIF3DCA_ANIMAL ON DCA_ANIMAL(ID_PASTO_LOTE   ASC);",
            /**
             * CRIA INDEX DA TABELA PASTO LOTE
             */
            "CREATE INDEX XIF1DCA_PASTO_LOTE ON DCA_PASTO_LOTE(ID_CRIATORIO_TRACE   ASC);",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (151, 'Abondance', 'AB','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (38, 'Africander', 'AF','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (34, 'Aberdeen Angus', 'AN','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (112, 'Red Angus', 'AR','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (138, 'Aubrac', 'AU','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (6, 'Ayrshire', 'AY','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (39, 'Barzona', 'BA','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (43, 'Belgian Blue', 'BB','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (7, 'Blonde D\u00b4Aquitaine', 'BD','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (41, 'Beefalo', 'BE','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (47, 'Brahmental', 'BH','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (48, 'Braler', 'BL','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (42, 'Beefmaster', 'BM','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (10, 'Brangus', 'BN','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (8, 'Braford', 'BO','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (9, 'Brahman', 'BR','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (106, 'Pardo Sui\u00e7o - leite', 'BS','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (44, 'Belmont Red', 'BT','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (55, 'Chianina', 'CA','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (52, 'Charbray', 'CB','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (11, 'Canchim', 'CC','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (147, 'Cangaian', 'CG','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (13, 'Charol\u00eas', 'CH','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (58, 'Curraleiro', 'CL','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (51, 'Canadienne', 'CN','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (146, 'Carabao', 'CO','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (50, 'Campino Red Pied', 'CP','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (12, 'Caracu', 'CR','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (59, 'Danish Black E White', 'DB','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (14, 'Devon', 'DE','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (65, 'Draughtmaster', 'DG','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (63, 'Dexter', 'DR','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (129, 'South Devon', 'DS','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (67, 'Eringer', 'ER','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (68, 'Flamenga', 'FA','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (66, 'East Fleming Red Pied', 'FP','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (70, 'Fribourg', 'FR','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (72, 'Galloway ', 'GA','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (81, 'Guzolando', 'GD','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (76, 'Gir Leiteiro Mocho', 'GH','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (140, 'Grauvieh', 'GI','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (75, 'Gir Leiteiro', 'GL','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (77, 'Gir Mocho', 'GM','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (78, 'Girolando', 'GO','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (79, 'Gronninger', 'GR','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (74, 'Gascone', 'GS','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (80, 'Guzer\u00e1 Leiteiro', 'GT','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (17, 'Guernsey', 'GU','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (15, 'Gelbvieh', 'GV','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (16, 'Gir', 'GY','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (18, 'Guzer\u00e1', 'GZ','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (82, 'Hays Converter', 'HC','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (19, 'Hereford', 'HH','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (84, 'Highland (Escoc\u00eas)', 'HI','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (85, 'Holand\u00eas', 'HO','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (83, 'Hereford Mocho', 'HP','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (20, 'Indubrasil', 'IB','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (89, 'Jafarabadi', 'JA','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (90, 'Jersey', 'JE','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (91, 'Kobe (Wagyu)', 'KB','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (92, 'Lavinia', 'LA','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (21, 'Limousin', 'LM','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (94, 'Lincoln Red', 'LR','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (95, 'Luing', 'LU','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (96, 'Maine-Anjou', 'MA','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (142, 'Mediterr\u00e2neo', 'MD','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (97, 'Maremmana', 'ME','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (101, 'Murrah Gray', 'MG','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (99, 'Mueserhineissel', 'MI','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (23, 'Marchigiana', 'MR','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO, N_ORDEM)values (24, 'Nelore', 'NE',1,'N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (102, 'Nelore Mocho', 'NM','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (25, 'Normando', 'NO','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (103, 'Norwegian Red', 'NR','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (46, 'Bonsmara', 'NS','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (104, 'Outros Cruzamentos', 'OC','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (108, 'Parthenais', 'PA','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (26, 'Piemont\u00eas', 'PI','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (105, 'Pantaneiro', 'PN','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (148, 'Pirenaico', 'PR','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (27, 'Pitangueiras', 'PT','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (110, 'Pinzgauer', 'PZ','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (111, 'Ranger', 'RA','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (114, 'Red Brangus', 'RB','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (115, 'Red Dane', 'RD','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (143, 'Rubia Galega', 'RG','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (117, 'Romagnola', 'RN','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (116, 'Red Poll', 'RP','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (64, 'Dinamarqu\u00eas Vermelho', 'RW','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (28, 'Salers', 'SA','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (107, 'Pardo Su\u00ed\u00e7o (Brown Swiss Beef)', 'SB','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (128, 'Sindi', 'SD','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (121, 'Senepol', 'SE','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (29, 'Santa Gertrudis', 'SG','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (31, 'Simbrasil', 'SI','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (32, 'Simental', 'SM','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (120, 'Senangus', 'SN','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (126, 'Siboney', 'SO','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (122, 'Shortorn (Beef)', 'SS','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (144, 'Sahiwal', 'SW','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (131, 'Sussex', 'SX','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (132, 'Tarentaise', 'TA','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (22, 'Tabapu\u00e3', 'TB','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (133, 'Tasmanian Grey', 'TG','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (135, 'Tuli', 'TI','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (134, 'Texas Longhorn', 'TL','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (100, 'Murrah', 'UM','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (136, 'Welsh Black', 'WB','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (137, 'West Flemish Rer', 'WF','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (86, 'Holand\u00eas Vermelho', 'WW','N');",

            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (152, 'Beef Friesian', 'BF','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (153, 'Belted Galloway', 'BG','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (49, 'Braunvieh (Pardo Sui\u00e7o - Corte)', 'BU','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (57, 'Cruzamento Industrial', 'CI','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (54, 'Charol\u00eas Mocho', 'CO','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (157, 'Fresian (Dutch)', 'DF','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (154, 'Danish Jersey', 'DJ','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (156, 'Devon Mocho', 'DM','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (158, 'Frisian (Belgium)', 'FB','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (73, 'Galloway Dairy', 'GD','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (159, 'Hybrid (Alberta Hybrid)', 'HY','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (166, 'Shortorn (Illawarra)', 'IS','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (160, 'Indubrasil Vermelho', 'IV','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (161, 'Limousin Mocho', 'LP','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (162, 'Montbeliard', 'MO','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (167, 'Shortorn (Milkin)', 'MS','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (150, 'Outros Cruzamentos', 'OC','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (163, 'Pie Rouge', 'PR','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (165, 'Rotbunte', 'RO','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (164, 'Red Brahman', 'RR','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (155, 'Danish Red  White', 'RW','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (127, 'Simental Mocho', 'SL','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (168, 'Shortorn Mocho', 'SP','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (119, 'Santa Gertrudis Mocho', 'SR','N');",
            "insert into DCA_RACA (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values (169, 'South Poll', 'ST','N');",
            "insert into DCA_raca (_ID, S_DESCRICAO, S_CODIGO, S_UTILIZADO)values(170,'Composto','XX','N');",


            // INSERIR CAUSAS DE MORTE
            "insert into DCA_CAUSA_MORTE (_ID, S_DESCRICAO, N_CODIGO_SISBOV, S_TIPO, S_ATIVO, S_UTILIZADO) values (1, 'Abate', 29, 'M', 'S', 'N');",
            "insert into DCA_CAUSA_MORTE (_ID, S_DESCRICAO, N_CODIGO_SISBOV, S_TIPO, S_ATIVO, S_UTILIZADO) values (2, 'Abate para consumo na propriedade', 11, 'M', 'S', 'N');",
            "insert into DCA_CAUSA_MORTE (_ID, S_DESCRICAO, N_CODIGO_SISBOV, S_TIPO, S_ATIVO, S_UTILIZADO) values (3, 'Abate para fechamento da propriedade', 20, 'M', 'S', 'N');",
            "insert into DCA_CAUSA_MORTE (_ID, S_DESCRICAO, N_CODIGO_SISBOV, S_TIPO, S_ATIVO, S_UTILIZADO) values (41, 'Acidente of\u00eddico', 13, 'M', 'S', 'N');",
            "insert into DCA_CAUSA_MORTE (_ID, S_DESCRICAO, N_CODIGO_SISBOV, S_TIPO, S_ATIVO, S_UTILIZADO) values (42, 'Afogamento', 21, 'M', 'S', 'N');",
            "insert into DCA_CAUSA_MORTE (_ID, S_DESCRICAO, N_CODIGO_SISBOV, S_TIPO, S_ATIVO, S_UTILIZADO) values (43, 'Anaplasmose/Babesiose/Piroplasmose', 1, 'M', 'S', 'N');",
            "insert into DCA_CAUSA_MORTE (_ID, S_DESCRICAO, N_CODIGO_SISBOV, S_TIPO, S_ATIVO, S_UTILIZADO) values (44, 'Botulismo', 19, 'M', 'S', 'N');",
            "insert into DCA_CAUSA_MORTE (_ID, S_DESCRICAO, N_CODIGO_SISBOV, S_TIPO, S_ATIVO, S_UTILIZADO) values (45, 'Brucelose', 18, 'M', 'S', 'N');",
            "insert into DCA_CAUSA_MORTE (_ID, S_DESCRICAO, N_CODIGO_SISBOV, S_TIPO, S_ATIVO, S_UTILIZADO) values (46, 'Complica\u00e7\u00f5es p\u00f3s parto/Parto dist\u00f3cico', 4, 'M', 'S', 'N');",
            "insert into DCA_CAUSA_MORTE (_ID, S_DESCRICAO, N_CODIGO_SISBOV, S_TIPO, S_ATIVO, S_UTILIZADO) values (47, 'Defici\u00eancia Nutricional', 3, 'M', 'S', 'N');",
            "insert into DCA_CAUSA_MORTE (_ID, S_DESCRICAO, N_CODIGO_SISBOV, S_TIPO, S_ATIVO, S_UTILIZADO) values (48, 'Descarga El\u00e9trica', 22, 'M', 'S', 'N');",
            "insert into DCA_CAUSA_MORTE (_ID, S_DESCRICAO, N_CODIGO_SISBOV, S_TIPO, S_ATIVO, S_UTILIZADO) values (49, 'Dist\u00farbios Metab\u00f3licos', 7, 'M', 'S', 'N');",
            "insert into DCA_CAUSA_MORTE (_ID, S_DESCRICAO, N_CODIGO_SISBOV, S_TIPO, S_ATIVO, S_UTILIZADO) values (50, 'Doen\u00e7a Parasit\u00e1ria', 27, 'M', 'S', 'N');",
            "insert into DCA_CAUSA_MORTE (_ID, S_DESCRICAO, N_CODIGO_SISBOV, S_TIPO, S_ATIVO, S_UTILIZADO) values (51, 'Doen\u00e7as Bacterianas', 16, 'M', 'S', 'N');",
            "insert into DCA_CAUSA_MORTE (_ID, S_DESCRICAO, N_CODIGO_SISBOV, S_TIPO, S_ATIVO, S_UTILIZADO) values (52, 'Ingest\u00e3o de corpo estranho', 17, 'M', 'S', 'N');",
            "insert into DCA_CAUSA_MORTE (_ID, S_DESCRICAO, N_CODIGO_SISBOV, S_TIPO, S_ATIVO, S_UTILIZADO) values (53, 'Insufici\u00eancia Card\u00edaca', 15, 'M', 'S', 'N');",
            "insert into DCA_CAUSA_MORTE (_ID, S_DESCRICAO, N_CODIGO_SISBOV, S_TIPO, S_ATIVO, S_UTILIZADO) values (54, 'Intoxica\u00e7\u00e3o', 2, 'M', 'S', 'N');",
            "insert into DCA_CAUSA_MORTE (_ID, S_DESCRICAO, N_CODIGO_SISBOV, S_TIPO, S_ATIVO, S_UTILIZADO) values (55, 'Leucose', 26, 'M', 'S', 'N');",
            "insert into DCA_CAUSA_MORTE (_ID, S_DESCRICAO, N_CODIGO_SISBOV, S_TIPO, S_ATIVO, S_UTILIZADO) values (56, 'Mastite cr\u00f4nica', 8, 'M', 'S', 'N');",
            "insert into DCA_CAUSA_MORTE (_ID, S_DESCRICAO, N_CODIGO_SISBOV, S_TIPO, S_ATIVO, S_UTILIZADO) values (57, 'Morte natural por idade avancada', 14, 'M', 'S', 'N');",
            "insert into DCA_CAUSA_MORTE (_ID, S_DESCRICAO, N_CODIGO_SISBOV, S_TIPO, S_ATIVO, S_UTILIZADO) values (58, 'Neoplasia', 23, 'M', 'S', 'N');",
            "insert into DCA_CAUSA_MORTE (_ID, S_DESCRICAO, N_CODIGO_SISBOV, S_TIPO, S_ATIVO, S_UTILIZADO) values (59, 'Pleuropneumonia', 5, 'M', 'S', 'N');",
            "insert into DCA_CAUSA_MORTE (_ID, S_DESCRICAO, N_CODIGO_SISBOV, S_TIPO, S_ATIVO, S_UTILIZADO) values (60, 'Pododermatite', 6, 'M', 'S', 'N');",
            "insert into DCA_CAUSA_MORTE (_ID, S_DESCRICAO, N_CODIGO_SISBOV, S_TIPO, S_ATIVO, S_UTILIZADO) values (61, 'Problemas Reprodutivos', 10, 'M', 'S', 'N');",
            "insert into DCA_CAUSA_MORTE (_ID, S_DESCRICAO, N_CODIGO_SISBOV, S_TIPO, S_ATIVO, S_UTILIZADO) values (62, 'Septicemia', 12, 'M', 'S', 'N');",
            "insert into DCA_CAUSA_MORTE (_ID, S_DESCRICAO, N_CODIGO_SISBOV, S_TIPO, S_ATIVO, S_UTILIZADO) values (63, 'Timpanismo', 25, 'M', 'S', 'N');",
            "insert into DCA_CAUSA_MORTE (_ID, S_DESCRICAO, N_CODIGO_SISBOV, S_TIPO, S_ATIVO, S_UTILIZADO) values (64, 'Tor\u00e7\u00e3o do abomaso', 24, 'M', 'S', 'N');",
            "insert into DCA_CAUSA_MORTE (_ID, S_DESCRICAO, N_CODIGO_SISBOV, S_TIPO, S_ATIVO, S_UTILIZADO) values (65, 'Traumatismo/Fratura', 9, 'M', 'S', 'N');",
            "insert into DCA_CAUSA_MORTE (_ID, S_DESCRICAO, N_CODIGO_SISBOV, S_TIPO, S_ATIVO, S_UTILIZADO) values (66, 'Tuberculose', 28, 'M', 'S', 'N');",
            "insert into DCA_CAUSA_MORTE (_ID, S_DESCRICAO, N_CODIGO_SISBOV, S_TIPO, S_ATIVO, S_UTILIZADO) values (69, 'Abate no frigor\u00edfico SIF exporta\u00e7\u00e3o', 30, 'M', 'S', 'N');",
            "insert into DCA_CAUSA_MORTE (_ID, S_DESCRICAO, N_CODIGO_SISBOV, S_TIPO, S_ATIVO, S_UTILIZADO) values (70, 'Mastite Septic\u00eamica/Gangrenosa', 31, 'M', 'S', 'N');",
            "insert into DCA_CAUSA_MORTE (_ID, S_DESCRICAO, N_CODIGO_SISBOV, S_TIPO, S_ATIVO, S_UTILIZADO) values (71, 'Metrite', 32, 'M', 'S', 'N');",
            "insert into DCA_CAUSA_MORTE (_ID, S_DESCRICAO, N_CODIGO_SISBOV, S_TIPO, S_ATIVO, S_UTILIZADO) values (72, 'Abate Sanit\u00e1rio', 33, 'M', 'S', 'N');",
            "insert into DCA_CAUSA_MORTE (_ID, S_DESCRICAO, N_CODIGO_SISBOV, S_TIPO, S_ATIVO, S_UTILIZADO) values (79, 'Raiva', 36, 'M', 'S', 'N');",
            "insert into DCA_CAUSA_MORTE (_ID, S_DESCRICAO, N_CODIGO_SISBOV, S_TIPO, S_ATIVO, S_UTILIZADO) values (76, 'Roubo de animal', 3, 'D', 'N', 'N');",
            "insert into DCA_CAUSA_MORTE (_ID, S_DESCRICAO, N_CODIGO_SISBOV, S_TIPO, S_ATIVO, S_UTILIZADO) values (78, 'Perda dos elementos identificadores', 5, 'D', 'N', 'N');",
            "insert into DCA_CAUSA_MORTE (_ID, S_DESCRICAO, N_CODIGO_SISBOV, S_TIPO, S_ATIVO, S_UTILIZADO) values (77, 'Animal abatido no antigo sisbov', 4, 'D', 'N', 'N');",
            "insert into DCA_CAUSA_MORTE (_ID, S_DESCRICAO, N_CODIGO_SISBOV, S_TIPO, S_ATIVO, S_UTILIZADO) values (80, 'Abate em frigor\u00edfico SIM, SIE e SIF n\u00e3o exportador', 34, 'M', 'S', 'N');",
            "insert into DCA_CAUSA_MORTE (_ID, S_DESCRICAO, N_CODIGO_SISBOV, S_TIPO, S_ATIVO, S_UTILIZADO) values (81, 'Ajuste de rebanho - IN nr. 14 de 14/05/2009', 122, 'D', 'N', 'N');",
            "insert into DCA_CAUSA_MORTE (_ID, S_DESCRICAO, N_CODIGO_SISBOV, S_TIPO, S_ATIVO, S_UTILIZADO) values (82, 'Descarte', 221, 'D', 'N', 'N');",
            "insert into DCA_CAUSA_MORTE (_ID, S_DESCRICAO, N_CODIGO_SISBOV, S_TIPO, S_ATIVO, S_UTILIZADO) values (83, 'Debilidade por idade avan\u00e7ada', 222, 'M', 'S', 'N');",
            "insert into DCA_CAUSA_MORTE (_ID, S_DESCRICAO, N_CODIGO_SISBOV, S_TIPO, S_ATIVO, S_UTILIZADO) values (84, 'Informa\u00e7\u00e3o indispon\u00edvel', 223, 'M', 'S', 'N');",
            "insert into DCA_CAUSA_MORTE (_ID, S_DESCRICAO, N_CODIGO_SISBOV, S_TIPO, S_ATIVO, S_UTILIZADO) values (85, 'Raiva (por diagn\u00f3stico laboratorial)', 224, 'M', 'S', 'N');",
            // CERTIFICADORAS
            "INSERT INTO DCA_CERTIFICADORA (S_CERTIFICADORA,S_USUARIO_BND,S_URL) VALUES ('SBC','11111111000111','https://secure.certificadora.example/sbc/rest/');",
            "INSERT INTO DCA_CERTIFICADORA (S_CERTIFICADORA,S_USUARIO_BND,S_URL) VALUES ('PANTANAL','22.222.222/0001-22','https://secure.certificadora.example/pantanal/rest/');",
            "INSERT INTO DCA_CERTIFICADORA (S_CERTIFICADORA,S_USUARIO_BND,S_URL) VALUES ('GR','33333333000133','https://secure.certificadora.example/gr/rest/');",
            "INSERT INTO DCA_CERTIFICADORA (S_CERTIFICADORA,S_USUARIO_BND,S_URL) VALUES ('RBC','44.444.444/0001-44','https://secure.certificadora.example/rbc/rest/');",
            "INSERT INTO DCA_CERTIFICADORA (S_CERTIFICADORA,S_USUARIO_BND,S_URL) VALUES ('LOCALIZA','55.555.555/0001-55','https://secure.certificadora.example/localiza/rest/');",
            "INSERT INTO DCA_CERTIFICADORA (S_CERTIFICADORA,S_USUARIO_BND,S_URL) VALUES ('AGROSOFTWARE','55.555.555/0001-55','https://secure.certificadora.example/novo_tecnagro/rest/');",

            "INSERT INTO DCA_DEFEITOS (_ID,S_DESCRICAO) VALUES (1,'TEMP. AGRESSIVO');",
            "INSERT INTO DCA_DEFEITOS (_ID,S_DESCRICAO) VALUES (2,'DEFEITO FISICO');",
            "INSERT INTO DCA_DEFEITOS (_ID,S_DESCRICAO) VALUES (3,'DEFEITO DE APRUMOS');",
            "INSERT INTO DCA_DEFEITOS (_ID,S_DESCRICAO) VALUES (4,'DESVIO DE CHANFRO');",
            "INSERT INTO DCA_DEFEITOS (_ID,S_DESCRICAO) VALUES (5,'DESPIGMENTADO');",
            "INSERT INTO DCA_DEFEITOS (_ID,S_DESCRICAO) VALUES (6,'DEFEITO DE LOMBO');",
            "INSERT INTO DCA_DEFEITOS (_ID,S_DESCRICAO) VALUES (7,'DEFEITO DE CUPIM');",
            "INSERT INTO DCA_DEFEITOS (_ID,S_DESCRICAO) VALUES (8,'FORA DE PADRAO RACIAL');",
            "INSERT INTO DCA_DEFEITOS (_ID,S_DESCRICAO) VALUES (9,'COMPLICACOES AO PARTO');",
            "INSERT INTO DCA_DEFEITOS (_ID,S_DESCRICAO) VALUES (10,'TETO GRANDE');",
            "INSERT INTO DCA_DEFEITOS (_ID,S_DESCRICAO) VALUES (11,'FALHA REPRODUTIVA');",
            "INSERT INTO DCA_DEFEITOS (_ID,S_DESCRICAO) VALUES (12,'GEMEOS');",
            "INSERT INTO DCA_DEFEITOS (_ID,S_DESCRICAO) VALUES (13,'GUACHO');",
            "INSERT INTO DCA_DEFEITOS (_ID,S_DESCRICAO) VALUES (14,'DEFEITO A. REPRODUTOR');",
            "INSERT INTO DCA_DEFEITOS (_ID,S_DESCRICAO) VALUES (15,'AREA PELVICA');",
            "INSERT INTO DCA_DEFEITOS (_ID,S_DESCRICAO) VALUES (16,'REPROVACAO NO ANDROLOGICO');",
            "INSERT INTO DCA_DEFEITOS (_ID,S_DESCRICAO) VALUES (17,'PREPUCIO/UMBIGO');",
            "INSERT INTO DCA_DEFEITOS (_ID,S_DESCRICAO) VALUES (18,'CRIPTORQUIDA');",
            "INSERT INTO DCA_DEFEITOS (_ID,S_DESCRICAO) VALUES (19,'ASSIMETRIA TESTICULAR');",
            "INSERT INTO DCA_DEFEITOS (_ID,S_DESCRICAO) VALUES (20,'PERIMETRO ESCROTAL');",
            "INSERT INTO DCA_DEFEITOS (_ID,S_DESCRICAO) VALUES (21,'HIPOPLASIA TESTICULAR');",
            // CONFIGURACAO
            "INSERT INTO DCA_CONFIGURACAO (_ID,S_PADRAO_SISBOV,N_INCREMENTO,ID_CERTIFICADORA,ID_RACA) VALUES (1,'S',1,1,24);"
    };

    /**
     * @return the script_deletar
     */
    public String[] getScript_deletar() {
        // Returns the static array itself, not a copy, so callers should only read it: writing an
        // element would change the drop list for every later caller in the process. Running it
        // deletes every table and all rows collected in them. Only getScript_Criar brings the
        // tables back, with seed data but none of the collected records.
        return script_deletar;
    }

    /**
     * @return the script_Criar
     */
    public String[] getScript_Criar() {
        // Returns the shared create-and-seed array, so callers should only read it. The seed rows
        // depend on insertion order. The six DCA_CERTIFICADORA inserts give no _ID, so on a fresh
        // table AUTOINCREMENT numbers them 1 to 6 in listed order. The closing DCA_CONFIGURACAO
        // row then points ID_CERTIFICADORA at 1 and ID_RACA at 24, the Nelore breed row.
        // getAtualizarVersao7 and getAtualizarVersao8 address the certifier rows by those same _ID
        // values 1 to 6, so reordering the inserts changes which row each update reaches.
        return script_criar;
    }

    /**
     * Step from version 1 to 2, which appends the two backup columns to DCA_CONFIGURACAO. SQLite's
     * ALTER TABLE ADD COLUMN puts the column at the end and gives existing rows NULL, which both
     * columns allow. A NOT NULL column without a default could not be added this way. A database
     * built by script_criar already has both columns, so this step there fails with a
     * duplicate-column error. Each upgrade step applies only to a database that is exactly one
     * version below it.
     */
    public String[] getAtualizarVersao2() {

        // A new array is built on every call, so unlike the static scripts each caller gets its
        // own copy to change. The two statements run separately. If the first succeeds and the
        // second fails, the table keeps only S_BACKUP_TS unless the caller wraps the whole step in
        // one transaction, which SQLite allows for ALTER TABLE.
        final String[] scriptAtualizar = {
                "ALTER TABLE DCA_CONFIGURACAO "
                        + " ADD COLUMN S_BACKUP_TS VARCHAR2(50) NULL;",
                "ALTER TABLE DCA_CONFIGURACAO "
                        + " ADD COLUMN S_BACKUP_CEL VARCHAR2(50) NULL;"
        };

        // The order inside the array only fixes the column order, S_BACKUP_TS before S_BACKUP_CEL.
        // That is the same order script_criar declares, so upgraded and fresh configuration tables
        // line up here.
        return scriptAtualizar;
    }

    /**
     * Upgrade to version 3. It rebuilds DCA_NASCIMENTO_ANIMAL in the SQLite way: copy the rows to
     * a temporary table, drop the original, recreate it, copy the rows back, drop the temporary
     * table, then recreate the indexes that the drop took with it.
     */
    public String[] getAtualizarVersao3() {

        // The AUX table and the rebuilt table both declare the same 17 columns, and each INSERT
        // ... SELECT names them on both sides. Every row therefore keeps its _ID and values,
        // whatever column order the old table had. The step needs the version-2 table to contain
        // all 17 columns, or the first copy fails with "no such column". Because AUX carries the
        // UNIQUE constraint too, duplicate S_CODIGO_SISBOV values in the old table would also stop
        // the copy. The rebuilt table lacks columns that steps 4, 9, 10, 12 and 13 add, so this
        // step suits only version-2 databases.
        final String[] scriptAtualizar = {
                "CREATE TABLE DCA_NASCIMENTO_ANIMAL_AUX("
                        + "\t_ID INTEGER NOT NULL primary key autoincrement, "
                        + "D_COLETA             DATE NULL , "
                        + "D_IDENTIFICACAO      DATE NULL , "
                        + "D_NASCIMENTO         DATE NOT NULL , "
                        + "N_PESO               NUMBER NULL , "
                        + "S_LATITUDE           VARCHAR2(30) NULL , "
                        + "S_LONGITUDE          VARCHAR2(30) NULL , "
                        + "ID_USUARIO           INTEGER NOT NULL , "
                        + "ID_RACA              INTEGER NOT NULL , "
                        + "ID_PASTO_LOTE        INTEGER NOT NULL , "
                        + "S_CODIGO_SISBOV      VARCHAR2(20) NOT NULL , "
                        + "S_CODIGO_SISBOV_MAE  VARCHAR2(20)  NULL , "
                        + "S_CODIGO_SISBOV_PAI  VARCHAR2(20) NULL , "
                        + "S_CODIGO_MANEJO      VARCHAR2(20) NOT NULL , "
                        + "S_SEXO               VARCHAR2(2) NOT NULL , "
                        + "ID_CRIATORIO_TRACE   INTEGER NOT NULL , "
                        + "S_EXPORTADO \t\t\tVARCHAR2(5)  NULL,  "
                        + "CONSTRAINT  XAK1DCA_NASCIMENTO_ANIMAL UNIQUE (S_CODIGO_SISBOV), "
                        + "CONSTRAINT R_5 FOREIGN KEY (ID_USUARIO) REFERENCES DCA_USUARIO (_ID), "
                        + "CONSTRAINT R_6 FOREIGN KEY (ID_RACA) REFERENCES DCA_RACA (_ID), "
                        + "CONSTRAINT R_7 FOREIGN KEY (ID_PASTO_LOTE) REFERENCES DCA_PASTO_LOTE (_ID), "
                        + "CONSTRAINT R_19 FOREIGN KEY (ID_CRIATORIO_TRACE) REFERENCES DCA_CRIATORIO_TRACE (_ID) ) ;",
                "INSERT INTO DCA_NASCIMENTO_ANIMAL_AUX (_ID, D_COLETA, D_IDENTIFICACAO, D_NASCIMENTO, N_PESO, S_LATITUDE, S_LONGITUDE, "
                        + "ID_USUARIO, ID_RACA, ID_PASTO_LOTE, S_CODIGO_SISBOV, S_CODIGO_SISBOV_MAE, S_CODIGO_SISBOV_PAI, S_CODIGO_MANEJO, S_SEXO, ID_CRIATORIO_TRACE, S_EXPORTADO)"
                        + " SELECT _ID, D_COLETA, D_IDENTIFICACAO, D_NASCIMENTO, N_PESO, S_LATITUDE, S_LONGITUDE, ID_USUARIO, ID_RACA, ID_PASTO_LOTE, S_CODIGO_SISBOV, S_CODIGO_SISBOV_MAE,"
                        + "S_CODIGO_SISBOV_PAI, S_CODIGO_MANEJO, S_SEXO, ID_CRIATORIO_TRACE, S_EXPORTADO FROM DCA_NASCIMENTO_ANIMAL;",
                " DROP TABLE DCA_NASCIMENTO_ANIMAL;",
                " CREATE TABLE DCA_NASCIMENTO_ANIMAL(\t_ID INTEGER NOT NULL primary key autoincrement,"
                        + "D_COLETA             DATE NULL ,"
                        + "D_IDENTIFICACAO      DATE NULL ,"
                        + "D_NASCIMENTO         DATE NOT NULL ,"
                        + "N_PESO               NUMBER NULL ,"
                        + "S_LATITUDE           VARCHAR2(30) NULL ,"
                        + "S_LONGITUDE          VARCHAR2(30) NULL ,"
                        + "ID_USUARIO           INTEGER NOT NULL ,"
                        + "ID_RACA              INTEGER NOT NULL ,"
                        + "ID_PASTO_LOTE        INTEGER NOT NULL ,"
                        + "S_CODIGO_SISBOV      VARCHAR2(20) NOT NULL ,"
                        + "S_CODIGO_SISBOV_MAE  VARCHAR2(20)  NULL ,"
                        + "S_CODIGO_SISBOV_PAI  VARCHAR2(20) NULL ,"
                        + "S_CODIGO_MANEJO      VARCHAR2(20) NOT NULL ,"
                        + "S_SEXO               VARCHAR2(2) NOT NULL ,"
                        + "ID_CRIATORIO_TRACE   INTEGER NOT NULL ,"
                        + "S_EXPORTADO \t\t\tVARCHAR2(5)  NULL, "
                        + "CONSTRAINT  XAK1DCA_NASCIMENTO_ANIMAL UNIQUE (S_CODIGO_SISBOV),"
                        + "CONSTRAINT R_5 FOREIGN KEY (ID_USUARIO) REFERENCES DCA_USUARIO (_ID),"
                        + "CONSTRAINT R_6 FOREIGN KEY (ID_RACA) REFERENCES DCA_RACA (_ID),"
                        + "CONSTRAINT R_7 FOREIGN KEY (ID_PASTO_LOTE) REFERENCES DCA_PASTO_LOTE (_ID),"
                        + "CONSTRAINT R_19 FOREIGN KEY (ID_CRIATORIO_TRACE) REFERENCES DCA_CRIATORIO_TRACE (_ID));",
                " INSERT INTO DCA_NASCIMENTO_ANIMAL  (_ID,D_COLETA, D_IDENTIFICACAO, D_NASCIMENTO, N_PESO, S_LATITUDE, S_LONGITUDE,"
                        + " ID_USUARIO, ID_RACA, ID_PASTO_LOTE, S_CODIGO_SISBOV, S_CODIGO_SISBOV_MAE, S_CODIGO_SISBOV_PAI, S_CODIGO_MANEJO, S_SEXO, ID_CRIATORIO_TRACE, S_EXPORTADO)"
                        + " SELECT _ID, D_COLETA, D_IDENTIFICACAO, D_NASCIMENTO, N_PESO, S_LATITUDE, S_LONGITUDE, ID_USUARIO, ID_RACA, ID_PASTO_LOTE, S_CODIGO_SISBOV, S_CODIGO_SISBOV_MAE, S_CODIGO_SISBOV_PAI,"
                        + " S_CODIGO_MANEJO, S_SEXO, ID_CRIATORIO_TRACE, S_EXPORTADO FROM DCA_NASCIMENTO_ANIMAL_AUX;",
                " DROP TABLE DCA_NASCIMENTO_ANIMAL_AUX;",
                "CREATE UNIQUE INDEX AK_NASCIMENTO_ANIMAL_1 ON DCA_NASCIMENTO_ANIMAL(_ID   ASC);",
                "CREATE UNIQUE INDEX XAK1DCA_NASCIMENTO_ANIMAL ON DCA_NASCIMENTO_ANIMAL(S_CODIGO_SISBOV   ASC);",
                "CREATE INDEX XIF1DCA_NASCIMENTO_ANIMAL ON DCA_NASCIMENTO_ANIMAL(ID_USUARIO   ASC);",
                "CREATE INDEX XIF2DCA_NASCIMENTO_ANIMAL ON DCA_NASCIMENTO_ANIMAL(ID_RACA   ASC);",
                "CREATE INDEX XIF3DCA_NASCIMENTO_ANIMAL ON DCA_NASCIMENTO_ANIMAL(ID_PASTO_LOTE   ASC);",
                "CREATE INDEX XIF4DCA_NASCIMENTO_ANIMAL ON DCA_NASCIMENTO_ANIMAL(ID_CRIATORIO_TRACE   ASC);"
        };

        // The six index statements are needed because dropping the table also dropped its indexes.
        // They recreate, by name, the birth-table indexes that script_criar makes, so the upgraded
        // table ends with the same index set as a fresh one. Naming indexes after the table's
        // constraints causes no clash, since SQLite gives the automatic index behind a UNIQUE
        // constraint an internal name of its own. The rows sit in at least one of the two tables
        // at every point of the sequence, because AUX is dropped only after the copy back.
        return scriptAtualizar;
    }

    /**
     * Step from version 3 to 4. It adds the interlot flag column to the birth table that step 3
     * rebuilt, and step 3's table does not have that column yet.
     */
    public String[] getAtualizarVersao4() {

        // Existing birth rows get NULL in the new column, and step 5 then fills those NULLs in.
        // Running this on a fresh version-14 database fails, because script_criar already declares
        // S_FLAG_INTERLOTE.
        final String[] scriptAtualizar = {"ALTER TABLE DCA_NASCIMENTO_ANIMAL ADD COLUMN S_FLAG_INTERLOTE VARCHAR2(2) NULL;"};
        // Returns a one-element array. A caller that loops over the steps treats it the same way
        // as the longer scripts.
        return scriptAtualizar;
    }

    /**
     * Step from version 4 to 5. It needs step 4 to have run first, otherwise SQLite reports "no
     * such column" for S_FLAG_INTERLOTE.
     */
    public String[] getAtualizarVersao5() {

        // Only rows still holding NULL change, so rows that already carry a flag keep it. After
        // this step no row written before step 4 holds NULL there. Rows inserted later without a
        // value still get NULL, since the column was added with no default.
        final String[] scriptAtualizar = {"UPDATE DCA_NASCIMENTO_ANIMAL SET S_FLAG_INTERLOTE = 'N' WHERE S_FLAG_INTERLOTE IS NULL"};
        // Returns the single UPDATE. It can be run again without harm, because a second run finds
        // no NULL rows to change.
        return scriptAtualizar;
    }

    /**
     * Upgrade to version 6. It creates the defect table with its rows and the three
     * breeding-evaluation tables.
     */
    public String[] getAtualizarVersao6() {

        // The three MELHORAMENTO tables created here have their version-6 shapes.
        // DCA_MELHORAMENTO_DATACOLLECTION lacks S_EXPORTADO and S_GRUPO_MANEJO, which steps 11 and
        // 12 add. DCA_MELHORAMENTO_GENETICO lacks N_OSSATURA and N_PELAGEM, which step 14 adds.
        // The defect inserts give explicit _ID values 1 to 21, so other rows can refer to a defect
        // by its number. AUTOINCREMENT then hands out 22 to the next defect inserted without an
        // _ID. DCA_DEFEITOS is created before the two tables whose foreign keys name it.
        final String[] scriptAtualizar = {
                " CREATE TABLE DCA_DEFEITOS (  " +
                        "\t _ID\t\t          INTEGER NOT NULL  primary key autoincrement," +
                        "\t S_DESCRICAO          VARCHAR2(255) NULL  " +
                        "); ",
                " CREATE TABLE DCA_MELHORAMENTO_DATACOLLECTION  (" +
                        "  _ID\t\t\t\t\t INTEGER \t   NOT NULL primary key autoincrement  ," +
                        "  ID_OPERACAO          INTEGER\t\t   NULL," +
                        "  ID_COLETA            INTEGER \t   NULL," +
                        "  S_OPERACAO           VARCHAR2(50)  NULL," +
                        "  S_CODIGO_SISBOV      VARCHAR2(50)  NULL," +
                        "  S_CODIGO_MANEJO      VARCHAR2(50)  NULL," +
                        "  N_PESO               NUMBER \t   NULL," +
                        "  N_ALTURA             NUMBER\t\t   NULL," +
                        "  N_PERIMETRO_ESCROTAL NUMBER \t   NULL," +
                        "  S_PENDENTE \t\t\t VARCHAR2(5)   NULL," +
                        "  S_SEXO\t\t\t     VARCHAR2(20)  NULL," +
                        "  S_RACA\t\t\t\t VARCHAR2(100) NULL," +
                        "  S_PASTO_LOTE\t\t VARCHAR2(255) NULL," +
                        "  D_NASCIMENTO\t\t DATE \t\t   NULL," +
                        "  N_IDADE\t\t    \t NUMBER\t\t   NULL," +
                        "  D_COLETA\t\t\t DATE \t\t   NULL," +
                        "  S_CRIATORIO\t\t\t VARCHAR2(500) NULL," +
                        "  ID_CRIATORIO     \t NUMBER \t   NULL" +
                        "   ); ",
                " CREATE TABLE DCA_MELHORAMENTO_GENETICO  (" +
                        "  _ID\t\t\t\t   \t  \t\t INTEGER NOT NULL  primary key autoincrement ," +
                        "  ID_DEFEITO        \t   \t\t INTEGER NULL ," +
                        "  ID_MELHORAMENTO_DATACOLLECTION INTEGER NULL ," +
                        "  N_CONFORMACAO     \t   \t\t NUMBER NULL ," +
                        "  N_MUSCULATURA        \t   \t\t NUMBER NULL ," +
                        "  N_PRECOCIDADE      \t   \t     NUMBER NULL ," +
                        "  N_UMBIGO           \t   \t\t NUMBER NULL ," +
                        "  S_TIPO_ESCORES       \t   \t\t VARCHAR2(20) NULL ," +
                        "  N_CARACTERIZACAO_RACIAL  \t\t NUMBER NULL ," +
                        "  N_TEMPERAMENTO      \t   \t\t NUMBER NULL ," +
                        "  D_COLETA\t\t\t\t\t\t DATE   NULL ," +
                        "  CONSTRAINT MELHORAMENTO1 FOREIGN KEY (ID_DEFEITO) REFERENCES DCA_DEFEITOS (_ID) ON DELETE SET NULL ," +
                        " CONSTRAINT MELHORAMENTO2 FOREIGN KEY (ID_MELHORAMENTO_DATACOLLECTION) REFERENCES DCA_MELHORAMENTO_DATACOLLECTION (_ID) ON DELETE SET NULL" +
                        "  ); ",
                " CREATE TABLE DCA_MELHORAMENTO_DEFEITO  (" +
                        "    _ID \t\t\t\t\t  INTEGER NOT NULL primary key autoincrement," +
                        " \t ID_DEFEITO  \t\t\t  INTEGER NOT NULL," +
                        "  \t ID_MELHORAMENTO_GENETICO INTEGER NOT NULL," +
                        "    CONSTRAINT MLGDEFEITO1 FOREIGN KEY (ID_DEFEITO) REFERENCES DCA_DEFEITOS (_ID) ON DELETE SET NULL ," +
                        "   CONSTRAINT MLGDEFEITO2 FOREIGN KEY (ID_MELHORAMENTO_GENETICO) REFERENCES DCA_MELHORAMENTO_GENETICO (_ID) ON DELETE SET NULL" +
                        "  ); ",
                "INSERT INTO DCA_DEFEITOS (_ID,S_DESCRICAO) VALUES (1,'TEMP. AGRESSIVO');",
                "INSERT INTO DCA_DEFEITOS (_ID,S_DESCRICAO) VALUES (2,'DEFEITO FISICO');",
                "INSERT INTO DCA_DEFEITOS (_ID,S_DESCRICAO) VALUES (3,'DEFEITO DE APRUMOS');",
                "INSERT INTO DCA_DEFEITOS (_ID,S_DESCRICAO) VALUES (4,'DESVIO DE CHANFRO');",
                "INSERT INTO DCA_DEFEITOS (_ID,S_DESCRICAO) VALUES (5,'DESPIGMENTADO');",
                "INSERT INTO DCA_DEFEITOS (_ID,S_DESCRICAO) VALUES (6,'DEFEITO DE LOMBO');",
                "INSERT INTO DCA_DEFEITOS (_ID,S_DESCRICAO) VALUES (7,'DEFEITO DE CUPIM');",
                "INSERT INTO DCA_DEFEITOS (_ID,S_DESCRICAO) VALUES (8,'FORA DE PADRAO RACIAL');",
                "INSERT INTO DCA_DEFEITOS (_ID,S_DESCRICAO) VALUES (9,'COMPLICACOES AO PARTO');",
                "INSERT INTO DCA_DEFEITOS (_ID,S_DESCRICAO) VALUES (10,'TETO GRANDE');",
                "INSERT INTO DCA_DEFEITOS (_ID,S_DESCRICAO) VALUES (11,'FALHA REPRODUTIVA');",
                "INSERT INTO DCA_DEFEITOS (_ID,S_DESCRICAO) VALUES (12,'GEMEOS');",
                "INSERT INTO DCA_DEFEITOS (_ID,S_DESCRICAO) VALUES (13,'GUACHO');",
                "INSERT INTO DCA_DEFEITOS (_ID,S_DESCRICAO) VALUES (14,'DEFEITO A. REPRODUTOR');",
                "INSERT INTO DCA_DEFEITOS (_ID,S_DESCRICAO) VALUES (15,'AREA PELVICA');",
                "INSERT INTO DCA_DEFEITOS (_ID,S_DESCRICAO) VALUES (16,'REPROVACAO NO ANDROLOGICO');",
                "INSERT INTO DCA_DEFEITOS (_ID,S_DESCRICAO) VALUES (17,'PREPUCIO/UMBIGO');",
                "INSERT INTO DCA_DEFEITOS (_ID,S_DESCRICAO) VALUES (18,'CRIPTORQUIDA');",
                "INSERT INTO DCA_DEFEITOS (_ID,S_DESCRICAO) VALUES (19,'ASSIMETRIA TESTICULAR');",
                "INSERT INTO DCA_DEFEITOS (_ID,S_DESCRICAO) VALUES (20,'PERIMETRO ESCROTAL');",
                "INSERT INTO DCA_DEFEITOS (_ID,S_DESCRICAO) VALUES (21,'HIPOPLASIA TESTICULAR');"
        };

        // The defect rows are the same as in script_criar.
        return scriptAtualizar;
    }

    /**
     * Step from version 6 to 7. It rewrites the six certifier URLs by _ID and renames row 6. The
     * _ID values 1 to 6 are the ones AUTOINCREMENT gave the six seed inserts in listed order, so
     * the updates rely on those rows existing with those numbers. If a row is missing, its UPDATE
     * simply changes nothing and raises no error.
     */
    public String[] getAtualizarVersao7() {

        // These URLs use the http scheme, and step 8 replaces all six again. A database that runs
        // steps 7 and 8 in order therefore ends with the same S_URL values that script_criar
        // inserts. S_CERTIFICADORA is UNIQUE, so the rename fails if another row already has that
        // name. On a row 6 that already carries it, the rename writes the same value back.
        final String[] scriptAtualizar = {
                "UPDATE DCA_CERTIFICADORA SET S_URL = 'http://secure.certificadora.example/sbc/rest/' \t      WHERE _ID = 1;",
                "UPDATE DCA_CERTIFICADORA SET S_URL = 'http://secure.certificadora.example/pantanal/rest/' \t  WHERE _ID = 2;",
                "UPDATE DCA_CERTIFICADORA SET S_URL = 'http://secure.certificadora.example/gr/rest/'\t\t\t  WHERE _ID = 3;",
                "UPDATE DCA_CERTIFICADORA SET S_URL = 'http://secure.certificadora.example/rbc/rest/' \t \t  WHERE _ID = 4;",
                "UPDATE DCA_CERTIFICADORA SET S_URL = 'http://secure.certificadora.example/localiza/rest/' \t  WHERE _ID = 5;",
                "UPDATE DCA_CERTIFICADORA SET S_URL = 'http://secure.certificadora.example/novo_tecnagro/rest/' WHERE _ID = 6;",
                "UPDATE DCA_CERTIFICADORA SET S_CERTIFICADORA = 'AGROSOFTWARE'  WHERE _ID = 6;"
        };

        // Returns the seven statements. The last one, the rename, does not depend on the six URL
        // updates before it.
        return scriptAtualizar;
    }

    /**
     * Step from version 7 to 8. It sets the six certifier URLs again, this time with https, and
     * overwrites what step 7 wrote. The result equals the S_URL values that script_criar inserts,
     * so fresh and upgraded databases agree on every certifier address.
     */
    public String[] getAtualizarVersao8() {

        // Only S_URL changes, so row 6 keeps the name step 7 gave it. The tabs and spaces before
        // WHERE are plain whitespace to SQLite and are not stored in any value.
        final String[] scriptAtualizar = {
                "UPDATE DCA_CERTIFICADORA SET S_URL = 'https://secure.certificadora.example/sbc/rest/' \t      WHERE _ID = 1;",
                "UPDATE DCA_CERTIFICADORA SET S_URL = 'https://secure.certificadora.example/pantanal/rest/' \t  WHERE _ID = 2;",
                "UPDATE DCA_CERTIFICADORA SET S_URL = 'https://secure.certificadora.example/gr/rest/'\t\t\t  WHERE _ID = 3;",
                "UPDATE DCA_CERTIFICADORA SET S_URL = 'https://secure.certificadora.example/rbc/rest/' \t \t  WHERE _ID = 4;",
                "UPDATE DCA_CERTIFICADORA SET S_URL = 'https://secure.certificadora.example/localiza/rest/' \t  WHERE _ID = 5;",
                "UPDATE DCA_CERTIFICADORA SET S_URL = 'https://secure.certificadora.example/novo_tecnagro/rest/' WHERE _ID = 6;"
        };

        // Returns the six updates. Their order does not matter, because each one targets a
        // different _ID.
        return scriptAtualizar;
    }

    /**
     * Step from version 8 to 9, which adds the RFID code column to the birth table.
     */
    public String[] getAtualizarVersao9() {

        // The column is nullable and has no default. Birth rows recorded before this step hold
        // NULL there, and so do later rows that leave the column out. In an upgraded table the
        // column sits at the end, while script_criar declares it right after S_CODIGO_SISBOV.
        // Reading this table by column position therefore gives different results on fresh and
        // upgraded databases, so columns have to be looked up by name.
        final String[] scriptAtualizar = {"ALTER TABLE DCA_NASCIMENTO_ANIMAL ADD COLUMN S_CODIGO_RFID VARCHAR2(20) NULL;"};
        // Returns the single ALTER statement. It fails with a duplicate-column error if
        // S_CODIGO_RFID already exists.
        return scriptAtualizar;
    }

    /**
     * Step from version 9 to 10, which adds the own-code column to the birth table.
     */
    public String[] getAtualizarVersao10() {

        // The tab between the name and the type is ordinary whitespace to SQLite. The column is
        // appended after S_CODIGO_RFID, whereas script_criar places S_CODIGO_PROPRIO before
        // S_CODIGO_SISBOV. This is another spot where upgraded and fresh databases differ in
        // column position but not in column names.
        final String[] scriptAtualizar = {"ALTER TABLE DCA_NASCIMENTO_ANIMAL ADD COLUMN S_CODIGO_PROPRIO\tVARCHAR2(20) NULL;"};
        // Returns the single ALTER statement. Existing rows get NULL in the new column.
        return scriptAtualizar;
    }

    /**
     * Step from version 10 to 11. It needs DCA_MELHORAMENTO_DATACOLLECTION, which step 6 creates,
     * to exist.
     */
    public String[] getAtualizarVersao11() {

        // No NULL or NOT NULL clause is given, so the new column accepts NULL, the same as the
        // NULL that script_criar declares for it. Rows collected before this step get NULL.
        final String[] scriptAtualizar = {"ALTER TABLE DCA_MELHORAMENTO_DATACOLLECTION ADD COLUMN S_EXPORTADO\tVARCHAR2(5);"};

        // Returns the single ALTER statement. On a fresh version-14 database it would fail,
        // because the column is already there.
        return scriptAtualizar;
    }

    /**
     * Step from version 11 to 12. It adds the twin column to the birth table, creates the table
     * for mother-unlinking records, and adds the management-group column to the
     * breeding-collection table.
     */
    public String[] getAtualizarVersao12() {

        // The three statements touch different tables and do not depend on each other. The CREATE
        // TABLE has no IF NOT EXISTS, so it fails if DCA_HISTORICO_DESVINCULO_MAE is already
        // present. All four of its columns are nullable TEXT, matching script_criar. Both added
        // columns are TEXT with no default, so existing rows get NULL.
        final String[] scriptAtualizar = {
                "ALTER TABLE DCA_NASCIMENTO_ANIMAL ADD COLUMN S_GEMEO\tTEXT NULL;",
                " CREATE TABLE DCA_HISTORICO_DESVINCULO_MAE  (" +
                        "  _ID\t\t\t\t   \t  \t\t INTEGER NOT NULL  primary key autoincrement," +
                        "  S_CODIGO_SISBOV      \t   \t\t TEXT NULL," +
                        "  S_CODIGO_SISBOV_MAE  \t   \t\t TEXT NULL," +
                        "  S_EXPORTADO         \t   \t\t TEXT NULL" +
                        "  ); ",
                "ALTER TABLE DCA_MELHORAMENTO_DATACOLLECTION ADD COLUMN S_GRUPO_MANEJO TEXT;"
        };

        // Returns the three statements in the order given. A failure part-way leaves the earlier
        // ones applied unless the caller runs the step inside a transaction.
        return scriptAtualizar;
    }

    /**
     * Step from version 12 to 13, which adds three birth-detail columns to DCA_NASCIMENTO_ANIMAL.
     */
    public String[] getAtualizarVersao13() {

        // All three columns are nullable with no default, so earlier birth rows get NULL in each.
        // They are appended after S_GEMEO, in the same relative order that script_criar declares
        // them.
        final String[] scriptAtualizar = {
                "ALTER TABLE DCA_NASCIMENTO_ANIMAL ADD COLUMN S_STATUS_UMBIGO \tVARCHAR2(2) NULL;",
                "ALTER TABLE DCA_NASCIMENTO_ANIMAL ADD COLUMN S_LOCAL_NASC \t\tVARCHAR2(2) NULL;",
                "ALTER TABLE DCA_NASCIMENTO_ANIMAL ADD COLUMN S_ANOTACAO_NASC \tVARCHAR2(100) NULL;"
        };

        // Returns the three ALTER statements. Any one of them fails on its own if its column
        // already exists.
        return scriptAtualizar;
    }

    /**
     * Step from version 13 to 14, the last one, which matches VERSAO_BANCO. It adds two scoring
     * columns to the table of genetic evaluations.
     */
    public String[] getAtualizarVersao14() {

        // Both columns are nullable NUMBER, so evaluations recorded before this step hold NULL for
        // them. In the upgraded table they follow D_COLETA, the same position that script_criar
        // gives them.
        final String[] scriptAtualizar = {
                "ALTER TABLE DCA_MELHORAMENTO_GENETICO ADD COLUMN N_OSSATURA  NUMBER NULL;",
                "ALTER TABLE DCA_MELHORAMENTO_GENETICO ADD COLUMN N_PELAGEM   NUMBER NULL;"
        };

        // Returns the two ALTER statements. After this step an upgraded database has every table
        // and column of a version-14 database built by script_criar.
        return scriptAtualizar;
    }

    /**
     * @return the nOME_BANCO
     */
    public String getNomeBanco() {
        // Returns the static name. Every call and every instance gives the same value.
        return NOME_BANCO;
    }

    /**
     * @return the vERSAO_BANCO
     */
    public int getVERSAO_BANCO() {
        // Returns 14, the version a database built by getScript_Criar is at and the one that
        // getAtualizarVersao14 reaches. A stored version below this one calls for running each
        // missing upgrade step in turn.
        return VERSAO_BANCO;
    }

}
