/*
 * Maps a format identifier ("ZIP" or "RAR") to a FormatoCompressao subclass and builds an instance
 * of it by reflection. When a non-empty file name is given, the one-String constructor is used;
 * otherwise the no-argument constructor is used. An unknown identifier prints a warning and falls
 * back to the ZIP class. Any lookup or construction failure is wrapped in ExcecaoLocal with code
 * EXCECAO_INSTANCIA_COMPRESSOR.
 */
package com.fensaro.scm.lib.compressao;

import com.fensaro.scm.lib.exceptions.ExcecaoLocal;

import java.io.File;
import java.lang.reflect.Constructor;

/**
 * FachadaCompressao e' a interface limpa do sistema de
 * compressao. As classes que fazem uso desta biblioteca
 * devem somente conhecer esta classe ( FachadaCompressao )
 * com excecao l'aonde elas queiram interagir especificamente
 * com um determinado tipo de formato de compactacao.
 * 
 */ 

public class FachadaCompressao 
{
  /* ************************************* */
  /* CONSTANTES PRIVADAS                   */
  /* ************************************* */
  private static final String ID_COMPRESSAO_RAR = "RAR";
  private static final String ID_COMPRESSAO_ZIP = "ZIP";
  
  /**
   * Class names come from class literals, so the table below stays in step with the real class
   * names.
   */
  private static final String COMPRESSAO_RAR = FormatoRar.class.getName();
  private static final String COMPRESSAO_ZIP = FormatoZip.class.getName();
  
  /**
   * Each row is {identifier, class name}, and only the first matching row is used.
   */
  private static final String[][] arrayClasses = {
    {ID_COMPRESSAO_ZIP, COMPRESSAO_ZIP},
    {ID_COMPRESSAO_RAR, COMPRESSAO_RAR}
  };
  
  
  /* ************************************* */
  /* METODOS                               */
  /* ************************************* */
  private static String buscaNomeFormatoCompressao( String formato )
  {
    String nome = null;
    for (int i=0; i<arrayClasses.length; i++)
    {
      String[] subArray = arrayClasses[i];
      // The comparison is case-sensitive, and a null formato never matches here, so it falls
      // through to the default.
      if (subArray[0].equals(formato))
      {
        nome = subArray[1];
        break;
      }
    }
    
    if ( nome == null )
    {
      System.out.println("\n\n\n");
      System.out.println("##############################");
      System.out.println("NAO ENCONTREI O TIPO DE COMPRESSAO!!!!");
      System.out.println("VALOR DEFAULT ADOTADO: ZIP");
      System.out.println("##############################");
      System.out.println("\n\n\n");
      
      // For example, "zip", "TAR" or null all resolve to FormatoZip.
      nome = COMPRESSAO_ZIP;
    }
    
    return nome;
  }
  
  
  /**
   * Retorna o FormatoCompressao. Este metodo deve ser utilizado peos
   * beans ao inves de utilizar as tradicionais CLASS FOR NAME.
   */
  public static FormatoCompressao getFormatoCompressao( String formatoCompressao, String nomeArquivo ) 
    throws ExcecaoLocal
  {
    
    String  classeFormatoCompressao = buscaNomeFormatoCompressao(formatoCompressao);
    // Empty arrays select the no-argument constructor unless the file-name branch below replaces
    // them.
    Class[]   params = {};
    Object[]  values = {};
    
    
    try
    {
      
      Class  cls  = Class.forName(classeFormatoCompressao);
      
      // An empty file name is treated like null.
      if ((nomeArquivo!=null) && (!nomeArquivo.equalsIgnoreCase("")))
      {
        params = new Class[]{String.class};
        values = new Object[]{nomeArquivo};
      }
        
      // The constructor must be public; a missing one raises NoSuchMethodException, which is
      // caught below.
      Constructor construtor = cls.getConstructor(params);
      return (FormatoCompressao) construtor.newInstance(values);
    }
    catch ( Exception e )
    {
      // This also catches a ClassCastException if the class does not extend FormatoCompressao.
      throw new ExcecaoLocal( ConstantesExcecoesCompressor.EXCECAO_INSTANCIA_COMPRESSOR,  e );
    }
  }
  
  
  
  /**
   * TESTE DOS METODOS DESTA CLASSE
   */
  public static void main(String p[])
  {
    System.out.println("########################");
    System.out.println("INICIO DOS TESTES DA FACHADA");
    System.out.println("########################");
    System.out.println("TESTANDO A CRIACAO DO ARQUIVO \\TEMP\\KAKI.ZIP");
    // The test only ensures that this file exists, and it exits with status 0 even when creation
    // fails.
    String nomeArquivo = "\\p2k\\bin\\kaki_teste2";
    File arquivoTeste = new File(nomeArquivo);
    
    try
    {
      if (!arquivoTeste.exists())
        if (!arquivoTeste.createNewFile())
        {
          System.out.println("ERRO CRIANDO O ARQUIVO....");
          System.exit(0);
        }
    }
    catch (Exception e)
    {
      System.out.println("ERRO CRIANDO O ARQUIVO");
      e.printStackTrace();
      System.exit(0);
    }
    
    System.out.println("########################");
    System.exit(0);
  }
}
