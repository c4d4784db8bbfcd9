/*
 * Command-line demo that sorts its path arguments into files and directories and compresses them
 * into an archive named after the second argument. The first argument picks the format, ZIP or
 * RAR. It prints the archive's listing, then opens that archive through a second facade call and
 * extracts it to a sibling "_extraido" directory. Any ExcecaoLocal, which covers
 * ExcecaoCompressao, ends the run with its message.
 */
import com.fensaro.scm.lib.compressao.FachadaCompressao;
import com.fensaro.scm.lib.compressao.FormatoCompressao;
import com.fensaro.scm.lib.exceptions.ExcecaoLocal;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Exemplo de uso: compacta os arquivos e diretorios dados no
 * formato dado, lista o arquivo compactado e o descompacta
 * no diretorio "<arquivo>_extraido".
 */
public class ExemploCompressao
{
  public static void main( String[] args )
  {
    if (args.length<2)
    {
      System.out.println("uso: ExemploCompressao ZIP|RAR arquivo [arquivos e diretorios...]");
      return;
    }
    List<String> arquivos = new ArrayList<String>();
    List<String> diretorios = new ArrayList<String>();
    for (int i=2; i<args.length; i++)
      ((new File(args[i])).isDirectory() ? diretorios : arquivos).add(args[i]);
    try
    {
      FormatoCompressao formato = FachadaCompressao.getFormatoCompressao(args[0], null);
      formato.compacta(arquivos.toArray(new String[0]), diretorios.toArray(new String[0]), args[1]);
      String compactado = formato.getNomeFinalArquivo();
      System.out.println("Conteudo de "+compactado+": "+formato.getFileList(compactado));
      formato = FachadaCompressao.getFormatoCompressao(args[0], compactado);
      formato.setDiretorioDescompactacao(args[1]+"_extraido");
      System.out.println("Descompactados: "+formato.descompacta());
    }
    catch (ExcecaoLocal e)
    {
      System.out.println("Erro: "+e.getMessage());
    }
  }
}
