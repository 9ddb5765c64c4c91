package unnamed;

import java.util.Hashtable;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreFullException;

public final class RecordStorage {
	private static boolean storeAvailable = false;
	private static boolean initialized = false;

	// in-memory fallback when no record store is available
	private static Hashtable storage = new Hashtable();

	/**
	 * Checking the record store
	 */
	public RecordStorage() {
		if (!initialized) {
			RecordStore rs = null;
			String recordStoreName = "TestRecordStore";
			int tmpRecordId = 0;
			// the test store is only closed, not deleted, when the check failed
			boolean removeTestStore = true;
			try{
				rs = RecordStore.openRecordStore(recordStoreName, true, RecordStore.AUTHMODE_ANY, true);

				tmpRecordId = rs.addRecord(new byte[]{1,2}, 0, 1);
				storeAvailable = true;

			}catch(RecordStoreFullException e){
				storeAvailable = true;
			}catch(Exception e){
				e.printStackTrace();
				// Store is not available
				storeAvailable = false;
				removeTestStore = false;
			}finally{
				try{
					if(removeTestStore && rs != null){
						// a full store added no record to delete
						if(tmpRecordId > 0){
							rs.deleteRecord(tmpRecordId);
						}
						rs.closeRecordStore();
						RecordStore.deleteRecordStore(recordStoreName);
					}else if(rs != null){
						rs.closeRecordStore();
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			initialized = true;
		}
	}

	/**
	 * Load data from store
	 */
	public final String load(String dbName) {
		if (dbName == null || dbName.equals("")) {
			throw new NullPointerException("dbName parameter is null or empty");
		}

		String returnValue = null;

		if (storeAvailable == true) {
			RecordStore rs = null;
			try {
				rs = RecordStore.openRecordStore(dbName, true);

				RecordEnumeration recordEnum = rs.enumerateRecords(null, null, false);
				if (recordEnum.hasNextElement()) {

					byte[] raw = recordEnum.nextRecord();

					returnValue = new String(raw);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			closeStore(rs);
		} else {
			try {
				returnValue = (String) storage.get(dbName);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return returnValue;
	}

	/**
	 * Save data
	 * 
	 * @param key
	 *                    key name to use
	 * @param value
	 *                    value associated with key
	 */
	public final void save(final String key, final String value) {
		if (key == null || key.equals("")) {
			throw new NullPointerException("Key parameter is null or empty string");
		}

		if (storeAvailable == true) {
			RecordStore rs = null;
			try {
				// open record store
				rs = RecordStore.openRecordStore(key, true);

				// Get the first element of record
				RecordEnumeration recordEnum = rs.enumerateRecords(null, null, false);

				// If there is an element, overwrite whatever is in it
				if (recordEnum.hasNextElement()) {
					rs.setRecord(recordEnum.nextRecordId(), 
						value.getBytes(), 0, value.getBytes().length);
				} else { // Write brand new record
					rs.addRecord(value.getBytes(), 0, value.getBytes().length);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			closeStore(rs);
		} else {
			try {
				storage.put(key, value);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Close record store
	 */
	private static void closeStore(RecordStore rs) {
		try {
			if (rs != null) {
				rs.closeRecordStore();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
