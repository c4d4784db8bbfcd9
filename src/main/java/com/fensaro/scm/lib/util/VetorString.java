package com.fensaro.scm.lib.util;

import java.util.Vector;

/**
 * Lista de nomes
 */
public class VetorString extends Vector<String>
{
}
