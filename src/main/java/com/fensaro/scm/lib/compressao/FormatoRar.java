/*
 * RAR support that runs the external rar program. Each operation builds an argument list, and
 * executa puts "rar" in front, runs it with stderr merged into stdout, and returns the text or
 * throws EXCECAO_ERRO_CMD_EXTERNO. Compression writes to nomeFinalArquivo after
 * verificaCompactacao returns the items. Extraction and listing read nomeInicialArquivo, and
 * descompacta reuses getFileList to report which extracted paths are files.
 */
package com.fensaro.scm.lib.compressao;

import com.fensaro.scm.lib.compressao.excecoes.ExcecaoCompressao;
import com.fensaro.scm.lib.util.VetorString;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Formato RAR, feito pelo comando externo "rar" achado no PATH
 */
public class FormatoRar extends FormatoCompressao
{
  /**
   * Extensao do arquivo RAR
   */
  protected final String EXTENSAO_RAR = ".rar";
  
  public FormatoRar()
  {
  }
  
  public FormatoRar( String nomeArquivo )
    throws ExcecaoCompressao
  {
    setNomeArquivo(nomeArquivo);
  }
  
  
  /**
   * Coloca a extensao .rar no arquivo, caso ainda nao a tenha
   */
  public String colocaExtensao( String path )
  {
    // Case-insensitive: "x.RAR" is kept as is, while "x" becomes "x.rar".
    return (path.toLowerCase().endsWith(EXTENSAO_RAR) ? path : path+EXTENSAO_RAR);
  }
  
  
  public void compacta( String[] listaArquivos, String[] listaDiretorios, String nomeArquivo )
    throws ExcecaoCompressao
  {
    String[] itens = verificaCompactacao(listaArquivos, listaDiretorios, nomeArquivo);
    // -ep1 drops each item's base directory from stored names and -r recurses, so a directory docs
    // holding sub/b.txt is stored as docs/sub/b.txt.
    List<String> argumentos = new ArrayList<String>(Arrays.asList("a", "-ep1", "-r", nomeFinalArquivo));
    argumentos.addAll(Arrays.asList(itens));
    executa(argumentos.toArray(new String[0]));
  }
  
  
  public VetorString descompacta()
    throws ExcecaoCompressao
  {
    // The trailing separator makes rar treat the target as a directory, and -y overwrites without
    // prompting.
    executa("x", "-y", nomeInicialArquivo, (new File(diretorioDescompactacao)).getAbsolutePath()+File.separator);
    VetorString lista = new VetorString();
    // Names come from a second rar call; directory names fail isFile and are left out.
    for (String nome : getFileList(nomeInicialArquivo))
    {
      File arquivo = new File(diretorioDescompactacao+nome);
      if (arquivo.isFile())
        lista.add(arquivo.getPath());
    }
    return lista;
  }
  
  
  public VetorString getFileList( String fileName )
    throws ExcecaoCompressao
  {
    VetorString lista = new VetorString();
    lista.addAll(executa("lb", fileName).lines().toList());
    return lista;
  }
  
  
  public boolean testaArquivoCompactado( String nomeArquivo )
  {
    try
    {
      executa("t", nomeArquivo);
      return true;
    }
    catch (ExcecaoCompressao e)
    {
      return false;
    }
  }
  
  
  /**
   * Roda "rar" com os argumentos e retorna sua saida; falha
   * com EXCECAO_ERRO_CMD_EXTERNO se nao roda ou sai com erro
   */
  private String executa( String... argumentos )
    throws ExcecaoCompressao
  {
    List<String> comando = new ArrayList<String>(Arrays.asList(argumentos));
    comando.add(0, "rar");
    String saida;
    try
    {
      // Merging stderr lets one read drain all output, and reading before waitFor keeps the
      // process from blocking on a full pipe.
      Process processo = new ProcessBuilder(comando).redirectErrorStream(true).start();
      saida = new String(processo.getInputStream().readAllBytes());
      if (processo.waitFor()==0)
        return saida;
    }
    catch (IOException | InterruptedException e)
    {
      saida = e.getMessage();
    }
    throw new ExcecaoCompressao(ConstantesExcecoesCompressor.EXCECAO_ERRO_CMD_EXTERNO, saida,"");
  }
}
