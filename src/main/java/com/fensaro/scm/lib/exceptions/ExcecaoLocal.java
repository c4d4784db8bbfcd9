package com.fensaro.scm.lib.exceptions;

/**
 * Excecao verificada da biblioteca. A mensagem traz o codigo
 * do erro.
 */
public class ExcecaoLocal extends Exception
{
  public ExcecaoLocal( String codigo, Throwable causa )
  {
    // The message is the code itself. causa may be null.
    super(codigo, causa);
  }
}
