/*
 * ZIP support built on java.util.zip. compacta writes each item verified by verificaCompactacao
 * into nomeFinalArquivo, recursing into directories. descompacta and getFileList share one walk
 * over a ZipFile, which either lists entry names or extracts file entries into
 * diretorioDescompactacao. Failures become ExcecaoCompressao, and a non-ZIP input is reported as
 * EXCECAO_ZIP_INVALIDO with the file name.
 */
package com.fensaro.scm.lib.compressao;

import com.fensaro.scm.lib.compressao.excecoes.ExcecaoCompressao;
import com.fensaro.scm.lib.util.VetorString;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Formato ZIP, feito com java.util.zip
 */
public class FormatoZip extends FormatoCompressao
{
  public FormatoZip()
  {
  }
  
  public FormatoZip( String nomeArquivo )
    throws ExcecaoCompressao
  {
    setNomeArquivo(nomeArquivo);
  }
  
  
  public void compacta( String[] listaArquivos, String[] listaDiretorios, String nomeArquivo )
    throws ExcecaoCompressao
  {
    String[] itens = verificaCompactacao(listaArquivos, listaDiretorios, nomeArquivo);
    try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(nomeFinalArquivo)))
    {
      // Each item is stored under its base name, so /tmp/x/docs becomes docs and its files become
      // docs/sub/b.txt.
      for (String item : itens)
        adiciona(zip, new File(item), new File(item).getName());
    }
    catch (IOException e)
    {
      throw new ExcecaoCompressao(ConstantesExcecoesCompressor.EXCECAO_ERRO_ENTRADA_SAIDA, e.getMessage(),"");
    }
  }
  
  
  /**
   * Grava "arquivo" no zip sob "nome"; um diretorio entra
   * com tudo que tem dentro
   */
  private void adiciona( ZipOutputStream zip, File arquivo, String nome )
    throws IOException
  {
    if (arquivo.isDirectory())
    {
      // Only files get entries; an empty directory leaves nothing in the archive.
      for (File filho : arquivo.listFiles())
        adiciona(zip, filho, nome+"/"+filho.getName());
      return;
    }
    zip.putNextEntry(new ZipEntry(nome));
    Files.copy(arquivo.toPath(), zip);
    zip.closeEntry();
  }
  
  
  public VetorString descompacta()
    throws ExcecaoCompressao
  {
    return percorre(nomeInicialArquivo, true);
  }
  
  
  public VetorString getFileList( String fileName )
    throws ExcecaoCompressao
  {
    return percorre(fileName, false);
  }
  
  
  /**
   * Retorna os nomes das entradas do zip "nome" ou, quando
   * "extrai", grava-as no diretorio de descompactacao e
   * retorna os caminhos dos arquivos gravados
   */
  private VetorString percorre( String nome, boolean extrai )
    throws ExcecaoCompressao
  {
    VetorString lista = new VetorString();
    try (ZipFile zip = new ZipFile(nome))
    {
      for (ZipEntry entrada : Collections.list(zip.entries()))
      {
        // Listing keeps directory entries too, while extraction skips them and creates folders
        // from file paths.
        if (!extrai)
          lista.add(entrada.getName());
        else if (!entrada.isDirectory())
        {
          File destino = new File(diretorioDescompactacao+entrada.getName());
          // getAbsoluteFile makes sure a parent exists even for a bare relative name, whose
          // getParentFile would be null.
          destino.getAbsoluteFile().getParentFile().mkdirs();
          // Existing files at the destination are overwritten.
          Files.copy(zip.getInputStream(entrada), destino.toPath(), StandardCopyOption.REPLACE_EXISTING);
          lista.add(destino.getPath());
        }
      }
    }
    catch (ZipException e)
    {
      throw new ExcecaoCompressao(ConstantesExcecoesCompressor.EXCECAO_ZIP_INVALIDO, nome,"");
    }
    catch (IOException e)
    {
      throw new ExcecaoCompressao(ConstantesExcecoesCompressor.EXCECAO_ERRO_ENTRADA_SAIDA, e.getMessage(),"");
    }
    return lista;
  }
  
  
  public boolean testaArquivoCompactado( String nomeArquivo )
  {
    // Only opening is checked: a readable central directory counts as valid, and the entries are
    // not read.
    try (ZipFile zip = new ZipFile(nomeArquivo))
    {
      return true;
    }
    catch (IOException e)
    {
      return false;
    }
  }
}
