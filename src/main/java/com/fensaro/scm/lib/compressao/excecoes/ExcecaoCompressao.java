package com.fensaro.scm.lib.compressao.excecoes;

import com.fensaro.scm.lib.exceptions.ExcecaoLocal;

/**
 * Excecao do pacote de compressao. A mensagem traz o codigo
 * e, quando houver, o valor recusado.
 */
public class ExcecaoCompressao extends ExcecaoLocal
{
  public ExcecaoCompressao( String codigo )
  {
    super(codigo, null);
  }
  
  public ExcecaoCompressao( String codigo, String detalhe, String complemento )
  {
    // The message is "codigo [detalhe]complemento". The code leads, and tests read its first eight
    // characters.
    super(codigo+" ["+detalhe+"]"+complemento, null);
  }
}
