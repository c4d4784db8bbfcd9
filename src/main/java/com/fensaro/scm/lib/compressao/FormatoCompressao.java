package com.fensaro.scm.lib.compressao;

import com.fensaro.scm.lib.compressao.excecoes.ExcecaoCompressao;
import com.fensaro.scm.lib.util.VetorString;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Base for compression formats; holds the source and result file names, the extraction directory
 * and a shared size limit.
 */
public abstract class FormatoCompressao
{
  /**
   * Nome do arquivo antes de compactar
   */
  protected String nomeInicialArquivo;
  /**
   * Nome do arquivo apos compactar
   */
  protected String nomeFinalArquivo;
  
  /**
   * Starts empty, so extraction goes to the working directory until a directory is set; once set
   * it always ends in the file separator.
   */
  protected String diretorioDescompactacao = "";
  
  /**
   * Extensao do arquivo ZIP
   */
  protected final String EXTENSAO_ZIP = ".zip";
  
  /**
   * Limite do arquivo a ser compactado
   */
  private static int limite=0;
  
  /**
   * Verifica se o arquivo "arq" existe
   */
  protected boolean arquivoExiste( String arq )
  {
    System.out.println("** FormatoCompressao:: arquivoExiste():: verificando arquivo ["+arq+"]");
    return (new File(arq)).exists();
  }
  
  
  /**
   * Confere a lista de arquivos e diretorios e o nome do
   * arquivo final, que passa a ser "nomeFinalArquivo".
   * Retorna os arquivos e diretorios numa so' lista.
   */
  protected String[] verificaCompactacao( String[] listaArquivos, String[] listaDiretorios, String nomeArquivo )
    throws ExcecaoCompressao
  {
    List<String> itens = new ArrayList<String>();
    if (listaArquivos!=null)
      itens.addAll(Arrays.asList(listaArquivos));
    if (listaDiretorios!=null)
      itens.addAll(Arrays.asList(listaDiretorios));
    if (itens.isEmpty())
      throw new ExcecaoCompressao(ConstantesExcecoesCompressor.EXCECAO_LISTA_ARQUIVOS_INVALIDA);
    if (   (nomeArquivo==null)
        || (nomeArquivo.trim().equals(""))  )
      throw new ExcecaoCompressao(ConstantesExcecoesCompressor.EXCECAO_NOME_ARQUIVO_INVALIDO);
    for (String item : itens)
      if (!arquivoExiste(item))
        throw new ExcecaoCompressao(ConstantesExcecoesCompressor.EXCECAO_ARQUIVO_INEXISTENTE, item,"");
    nomeFinalArquivo = colocaExtensao(nomeArquivo);
    return itens.toArray(new String[0]);
  }
  
  
  /**
   * Coloca a extensao .zip no arquivo, caso ainda nao a tenha
   */
  public String colocaExtensao( String path )
  {
    String res = path;
    
    // The check ignores case, so "A.ZIP" stays as is, while "a" becomes "a.zip".
    if (!res.toLowerCase().endsWith(EXTENSAO_ZIP))
      res += EXTENSAO_ZIP;
    
    return res;
  }
  
  
  /**
   * Compacta o arquivo configurado no formato.
   */
  public void compacta()
    throws ExcecaoCompressao
  {
    // Sem arquivo configurado, a conferencia da lista recusa o nome
    if ((nomeInicialArquivo!=null) && ((new File(nomeInicialArquivo)).length()<limite()))
      throw new ExcecaoCompressao(ConstantesExcecoesCompressor.EXCECAO_ARQUIVO_MENOR_LIMITE, nomeInicialArquivo,"");
    compacta(new String[]{nomeInicialArquivo}, null, nomeInicialArquivo);
  }
  
  
  
  /**
   * Compacta a lista de arquivos  em "arquivosACompactar" no
   * arquivo "nomeArquivo".
   */
  public void compacta( String[] arquivosACompactar, String nomeArquivo )
    throws ExcecaoCompressao
  {
    compacta(arquivosACompactar, null, nomeArquivo);
  }
    
  
  
  /**
   * Compacta a lista de diretorios em "listaDiretorios"
   * e a lista de arquivos em "listaArquivos" no arquivo
   * "nomeArquivo"
   */  
  public abstract void compacta( String[] listaArquivos, 
                                 String[] listaDiretorios, 
                                 String nomeArquivo ) 
    throws ExcecaoCompressao;
    
  
  
  /**
   * Descompacta o arquivo ja configurado.
   * Retorna a lista de arquivos descompactados.
   */
  public abstract VetorString descompacta()
    throws ExcecaoCompressao;
    
    
    
  /**
   * Retorna o nome do arquivo a ser compactado
   */
  public String getNomeArquivo()
  {
    return (this.nomeInicialArquivo);
  }
  
  
  
  /**
   * Retorna o nome do arquivo final compactado
   */
  public String getNomeFinalArquivo()
  {
    return (this.nomeFinalArquivo);
  }
  
  
  /**
   * Retorna o valor de limite de compactacao
   */
  public static int limite()
  {
    // The limit is static, so it is shared by every instance of every format; setting it on one
    // changes it for all.
    return limite;
  }
  
  
  /**
   * Remove o arquivo final (compactado)
   */
  public void removeArquivoFinal()
    throws SecurityException
  {
    (new File(this.nomeFinalArquivo)).delete();
  }
  
  
  /**
   * remove o arquivo inicial (compactar)
   */
  public void removeArquivoInicial()
    throws SecurityException
  {
    (new File(this.nomeInicialArquivo)).delete();
  }

  
  /**
   * Muda o diretorio para onde sera descompactado
   * os arquivos
   */
  public void setDiretorioDescompactacao( String newDiretorioDescompactacao )
    throws ExcecaoCompressao
  {
    // Blank names are rejected, but the original, untrimmed value is what gets stored.
    if (   (newDiretorioDescompactacao==null)
        || (newDiretorioDescompactacao.trim().equals(""))  )
      throw new ExcecaoCompressao(ConstantesExcecoesCompressor.EXCECAO_NOME_DIRETORIO_INVALIDO);
      
    diretorioDescompactacao = newDiretorioDescompactacao;
    String  separador = System.getProperties().getProperty("file.separator");
    
    // A separator is appended so a file name can be concatenated directly; "/tmp" becomes "/tmp/"
    // on Unix.
    if (!diretorioDescompactacao.endsWith(separador))
      diretorioDescompactacao += separador;
  }
  


  /**
   * Modifica o valor de limite de compactacao. Novo
   * valor sera' "newLimite"
   */
  public void setLimite( int newLimite )
    throws ExcecaoCompressao
  {
    // Zero is accepted; only negatives are refused, and the value is reported as the exception's
    // detail.
    if (newLimite<0)
      throw new ExcecaoCompressao(ConstantesExcecoesCompressor.EXCECAO_LIMITE_INVALIDO, ""+newLimite,"");
    limite = newLimite;
  }
  
  /**
   * Configura o nome do arquivo a ser compactado
   */
  public void setNomeArquivo(String newArquivo)
    throws ExcecaoCompressao
  {
    // Null or whitespace-only names are refused before the file system is checked.
    if (   (newArquivo==null)    
        || (newArquivo.trim().equals(""))  )
        throw new ExcecaoCompressao(ConstantesExcecoesCompressor.EXCECAO_NOME_ARQUIVO_INVALIDO);
        
    // The file must already exist at the time it is set; the name is stored only after both checks
    // pass, leaving the previous value on failure.
    if (!arquivoExiste(newArquivo))
       throw new ExcecaoCompressao(ConstantesExcecoesCompressor.EXCECAO_ARQUIVO_INEXISTENTE, newArquivo,"");
    nomeInicialArquivo = newArquivo;
  }
  

  
  /**
   * Verifica se o arquivo "nomeArquivo" e um arquivo
   * compactado neste formato.
   */
  public abstract boolean testaArquivoCompactado( String nomeArquivo );
  
  
  
  /**
   * Retorna uma lista de arquivos
   */
  public abstract VetorString getFileList( String fileName ) 
    throws ExcecaoCompressao;

}
