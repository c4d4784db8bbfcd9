package com.fensaro.scm.lib.compressao;

/**
 * Constantes usadas para mapear as excecoes do pacote de
 * compressao
 * 
 */
public interface ConstantesExcecoesCompressor
{
  /**
   * Erro generico na compressao
   */
  public static final String EXCECAO_ERRO_COMPRESSOR = "COMPAC01";
  /**
   * Nome do arquivo invalido
   */
  public static final String EXCECAO_NOME_ARQUIVO_INVALIDO = "COMPAC02";
  /**
   * Nome do Diretorio Invalido
   */
  public static final String EXCECAO_NOME_DIRETORIO_INVALIDO = "COMPAC03";
  /**
   * Nao foi encontrado o arquivo para compactacao
   */
  public static final String EXCECAO_ARQUIVO_INEXISTENTE = "COMPAC04";
  /**
   * Erro de IO
   */
  public static final String EXCECAO_ERRO_ENTRADA_SAIDA = "COMPAC05";
  /**
   * O arquivo e' menor que o limite
   */
  public static final String EXCECAO_ARQUIVO_MENOR_LIMITE = "COMPAC06";
  /**
   * A lista de arquivos esta invalida
   */
  public static final String EXCECAO_LISTA_ARQUIVOS_INVALIDA = "COMPAC07";
  /**
   * Limite Invalido
   */
  public static final String EXCECAO_LIMITE_INVALIDO = "COMPAC08";
  /**
   * ZIP invalido
   */
  public static final String EXCECAO_ZIP_INVALIDO = "COMPAC09";
  /**
   * algum comando externo causou um erro
   */
  public static final String EXCECAO_ERRO_CMD_EXTERNO = "COMPAC10";
  /**
   * erro instenciando a classe de compressao
   */
  public static final String EXCECAO_INSTANCIA_COMPRESSOR = "COMPAC11";
  
  
}
