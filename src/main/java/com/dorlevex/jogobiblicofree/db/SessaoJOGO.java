/*
 * Keeps one process-wide set of values (id, idcad, idnivel, nperg and npulo) in static fields
 * shared by all callers. onCreate zeroes them, the five-argument constructor overwrites all of
 * them at once, and the static setters change them one at a time. A positive id is what
 * verificaSeTemJogoEmAndamento reports as a game in progress.
 */
package com.dorlevex.jogobiblicofree.db;

import android.app.Application;

public class SessaoJOGO extends Application {

    private static long id, idcad;
    private static int idnivel, nperg, npulo;

    public void onCreate() {
        super.onCreate();
        id = 0;
        idcad = 0;
        idnivel = 0;
        nperg = 0;
        npulo = 0;
    }

    /**
     * Each assignment goes through this to a static field, so building any instance replaces the
     * values that every other caller and the static getters see.
     */
    public SessaoJOGO(long id, long idcad, int idnivel, int nperg, int npulo) {
        this.id = id;
        this.idcad = idcad;
        this.idnivel = idnivel;
        this.nperg = nperg;
        this.npulo = npulo;
    }

    public SessaoJOGO() {
    }

    public static long getId() {
        return id;
    }

    public static void setId(long id) {
        SessaoJOGO.id = id;
    }

    public static long getIdcad() {
        return idcad;
    }

    /**
     * The int argument widens to the long field, so this setter only accepts values in int range
     * even though getIdcad returns a long.
     */
    public static void setIdcad(int idcad) {
        SessaoJOGO.idcad = idcad;
    }

    public static int getIdnivel() {
        return idnivel;
    }

    public static void setIdnivel(int idnivel) {
        SessaoJOGO.idnivel = idnivel;
    }

    public static int getNperg() {
        return nperg;
    }

    public static void setNperg(int nperg) {
        SessaoJOGO.nperg = nperg;
    }

    public static int getNpulo() {
        return npulo;
    }

    public static void setNpulo(int npulo) {
        SessaoJOGO.npulo = npulo;
    }

    public static boolean verificaSeTemJogoEmAndamento() {
        // Zero, as left by onCreate, or a negative id gives false.
        if (id > 0)
            return true;
        else
            return false;
    }

    public static String tornaNivel(int inivel) {
        String nomenivel = null;

        // Levels other than 1, 2 and 3 fall through every branch and return null.
        if (inivel == 1) {
            nomenivel = "Básico";
        } else if (inivel == 2) {
            nomenivel = "Intermediário";
        } else if (inivel == 3) {
            nomenivel = "Avançado";
        }
        return nomenivel;

    }


}
