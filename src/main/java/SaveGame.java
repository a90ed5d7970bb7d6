import javax.microedition.rms.RecordStore;

/**
 * Keeps the score table string in record 1 of the record store Javalin_N40.DBNAME, so it survives
 * a restart.
 */
public class SaveGame
{
	/** The string saved last, or null when nothing was saved or the store can't be read. */
	public static String getGameData()
	{
		try
		{
			RecordStore rs = RecordStore.openRecordStore(Javalin_N40.DBNAME, true);
			String data = rs.getNumRecords() > 0 ? new String(rs.getRecord(1)) : null;
			rs.closeRecordStore();
			return data;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	public static void saveGame(String data)
	{
		try
		{
			RecordStore rs = RecordStore.openRecordStore(Javalin_N40.DBNAME, true);
			byte[] b = data.getBytes();
			if(rs.getNumRecords() > 0) rs.setRecord(1, b, 0, b.length);
			else rs.addRecord(b, 0, b.length);
			rs.closeRecordStore();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
