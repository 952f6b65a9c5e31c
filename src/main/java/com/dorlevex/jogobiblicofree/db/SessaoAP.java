/*
 * Keeps one process-wide set of values (idpart, login, senha and nivel) in static fields that any
 * code can read or set without an instance. onCreate resets them, and a positive idpart is what
 * counts as a logged-in user.
 */
package com.dorlevex.jogobiblicofree.db;

import android.app.Application;

public class SessaoAP extends Application {

    private static long idpart;
    private static String login, senha;
    private static int nivel;

    public void onCreate() {
        super.onCreate();
        idpart = 0;
        login = "";
        senha = "";
        nivel = 0;
    }

    public static long getIdpart() {
        return idpart;
    }

    public static void setIdpart(long idp) {
        idpart = idp;
    }

    public static String getLogin() {
        return login;
    }

    public static void setLogin(String login) {
        SessaoAP.login = login;
    }

    public static String getSenha() {
        return senha;
    }

    public static void setSenha(String senha) {
        SessaoAP.senha = senha;
    }

    public static int getNivel() {
        return nivel;
    }

    public static void setNivel(int nivel) {
        SessaoAP.nivel = nivel;
    }

    public static boolean verificaSeTemUsuarioLogado() {
        // Only a strictly positive idpart counts, so zero, as set in onCreate, or any negative
        // value gives false.
        if (idpart > 0)
            return true;
        else
            return false;
    }

    public static String tornaNivel(int inivel) {
        String nomenivel = null;

        // Only 1, 2 and 3 have labels; any other value, such as 0 or 4, returns null.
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
