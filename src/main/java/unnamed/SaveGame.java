package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * One save slot, kept in its own record store: record 1 holds the header {playerSide,
 * currentPlayer} and record 2 the board, one spot type per cell.
 */
public class SaveGame
{
	public String storeName;
	public byte[] header = new byte[2];
	public byte[] data = new byte[Flagship.boardSize * Flagship.boardSize];

	public SaveGame(int slot)
	{
		storeName = "flagship" + slot;
	}

	/**
	 * 1 when the slot holds a saved game, 0 when it does not.
	 */
	public int getRecordState(int gameMode)
	{
		try {
			RecordStore store = RecordStore.openRecordStore(storeName, false);
			int records = store.getNumRecords();
			store.closeRecordStore();
			if (records == 2) return 1;
		} catch (RecordStoreException e) {
		}
		return 0;
	}

	public void save(int gameMode, byte[] meta, byte[] board)
	{
		try {
			RecordStore store = RecordStore.openRecordStore(storeName, true);
			if (store.getNumRecords() == 0) {
				store.addRecord(meta, 0, meta.length);
				store.addRecord(board, 0, board.length);
			} else {
				store.setRecord(1, meta, 0, meta.length);
				store.setRecord(2, board, 0, board.length);
			}
			store.closeRecordStore();
		} catch (RecordStoreException e) {
		}
	}

	public void load(int gameMode)
	{
		try {
			RecordStore store = RecordStore.openRecordStore(storeName, false);
			header = store.getRecord(1);
			data = store.getRecord(2);
			store.closeRecordStore();
		} catch (RecordStoreException e) {
		}
	}
}
