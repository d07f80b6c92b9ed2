/*
 * Declares an empty class with no fields or methods.
 */
package br.com.garrivik.datacollectionMobile.Negocio;

public class BsImportacaoWS {
}
