/*
 * Public static state shared by every caller: five counters that start at 1, two kodenota strings,
 * and the aktif_sinkron flag, which starts true.
 */
package gbs.connect;

public class MemoriSementara {

	public static int increment_TTF = 1;
	public static int increment_DP = 1;
	public static int increment_DS = 1;
	public static int increment_DJ = 1;
	public static int increment_FK = 1;

	public static String kodenota_DP_aktif = "";
	public static String kodenota_DS_aktif = "";

	public static boolean aktif_sinkron = true;
}
