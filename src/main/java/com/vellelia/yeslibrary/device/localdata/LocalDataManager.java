/*
 * Keeps one process-wide SQLite store for documents described by data-object metadata. Each
 * operation is handed to a small callable that works on the shared database handle: CheckTable,
 * SaveLocalData, LoadLocalEntityData, LoadLocalVirtualData, DeleteLocalData, ClearLocalData,
 * QueryLocalDB or ExecLocalDB. initDB can point the store at a file from the solution's LocalDB
 * folder, but only if it runs before the first getInstance. Otherwise an app-private database
 * named LocalDatabase is opened. Entity reads and writes first pass through
 * checkDataObjectVersion, which runs CheckTable once per data-object key. Data objects of primary
 * type 0 are loaded by OID; all others are built by LoadLocalVirtualData.
 */
package com.vellelia.yeslibrary.device.localdata;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.AppProxyHelper;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.document.struct.FilterMap;
import com.vellelia.yeslibrary.common.struct.condition.ConditionParas;
import com.vellelia.yeslibrary.common.struct.usrpara.Paras;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.ui.base.IForm;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class LocalDataManager extends LocalDataBaseManager {
	SQLiteDatabase database;

	/**
	 * Created lazily by getInstance; the appContext given to later getInstance calls is ignored.
	 */
	private static LocalDataManager localDataBaseManager;

	/**
	 * Set only by initDB and read only by the constructor, so changing it after the singleton
	 * exists has no effect.
	 */
	private static File dBFile;

	/**
	 * Data-object keys whose tables CheckTable has already handled in this instance.
	 */
	private Set<String> haveCheck = new HashSet<String>();

	private static final String NAME = "LocalDatabase";
	private final IAppProxy appContext;

	private LocalDataManager(IAppProxy appContext, Context context) {
		this.appContext = appContext;
		// Prefers the file chosen by initDB; with none, falls back to the app-private database.
		if (dBFile != null) {
			this.database = SQLiteDatabase.openOrCreateDatabase(dBFile, null);
		} else {
			this.database = context.openOrCreateDatabase(NAME, Context.MODE_PRIVATE, null);
		}
	}

	/**
	 * Synchronized so that concurrent first calls cannot create two instances over the same
	 * database.
	 */
	public static synchronized LocalDataManager getInstance(IAppProxy appContext) {
		if (localDataBaseManager == null) {
			localDataBaseManager = new LocalDataManager(appContext, appContext.getContext());
		}
		return localDataBaseManager;
	}

	/**
	 * Empties every user table but keeps the schema; sqlite_sequence is skipped. The deletes run
	 * one by one outside any transaction.
	 */
	public void clearAllTables() {
		String sql = "SELECT name FROM sqlite_master WHERE type ='table' AND name != 'sqlite_sequence'";
		Cursor mCursor = database.rawQuery(sql, null);
		if (mCursor != null) {

			while (mCursor.moveToNext()) {
				database.execSQL("delete from " + mCursor.getString(0));
			}
		}
		if (mCursor != null) {
			mCursor.close();
		}
	}

	public Document saveLocalData(MetaDataObject metaDataObject, Document document) throws Exception {
		this.checkDataObjectVersion(metaDataObject);

		new SaveLocalData(this.database, metaDataObject, document).call();
		// Reloads by the document's OID after saving, so the caller gets the stored form back. For
		// a new main row, SaveLocalData may have just set that OID to the negative local _id.
		return new LoadLocalEntityData(this.appContext.getContext(), database, metaDataObject, document.getOID()).call();

	}

	public void deleteLocalData(MetaDataObject metaDataObject, long oid) throws Exception {
		this.checkDataObjectVersion(metaDataObject);

		new DeleteLocalData(this.database, metaDataObject, oid).call(); // delete
	}

	/**
	 * Each OID is cleared by its own call without a shared transaction, so a failure part-way
	 * leaves the earlier clears in place.
	 */
	public void clearLocalDataBatch(MetaDataObject metaDataObject, long... oids) throws Exception {
		this.checkDataObjectVersion(metaDataObject);
		for (long oid : oids) {
			new ClearLocalData(this.database, metaDataObject, oid).call(); // clear
		}
	}

	public void clearLocalDataBatch(MetaDataObject metaDataObject, Document... docs) throws Exception {
		this.checkDataObjectVersion(metaDataObject);
		for (Document doc : docs) {
			new ClearLocalData(this.database, metaDataObject, doc.getOID()).call(); // clear
		}
	}

	private void checkDataObjectVersion(String key) throws Exception {
		MetaDataObject metaDataObject = this.appContext.getMetaFactory().getDataObject(key);
		checkDataObjectVersion(metaDataObject);
	}

	/**
	 * The key is recorded only after CheckTable returns, so a check that throws is retried on the
	 * next call.
	 */
	public void checkDataObjectVersion(MetaDataObject metaDataObject) throws Exception {
		if (this.haveCheck.contains(metaDataObject.getKey())) {
			return;
		}
		new CheckTable(this.database, metaDataObject).call();
		this.haveCheck.add(metaDataObject.getKey());
	}

	public void saveDataObjectBatch(String key, Document... docs) throws Exception {
		this.checkDataObjectVersion(key);
		MetaDataObject metaDataObject = this.appContext.getMetaFactory().getDataObject(key);
		// SaveLocalData sees the open transaction and joins it, so a failure in any document rolls
		// back the clears and saves of the whole batch.
		try {
			database.beginTransaction();
			for (Document doc : docs) {
				new ClearLocalData(this.database, metaDataObject, doc.getOID()).call(); // clear

				new SaveLocalData(this.database, metaDataObject, doc).call();
			}
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	public Document[] loadDataObjectBatch(String key, long... oids) throws Exception {
		this.checkDataObjectVersion(key);
		MetaDataObject metaDataObject = this.appContext.getMetaFactory().getDataObject(key);
		ArrayList<Document> docs = new ArrayList<Document>();
		// Documents are loaded one at a time, and the result keeps the order of oids.
		for (long oid : oids) {
			docs.add(new LoadLocalEntityData(this.appContext.getContext(), database, metaDataObject, oid).call());
		}
		return docs.toArray(new Document[0]);
	}

	/**
	 * Runs the SQL as given, with no table check, because no data object is involved.
	 */
	public DataTable dbQuery(String command, Object... paras) {
		return new QueryLocalDB(this.database, command, paras).call();
	}

	public void execSql(String command, Object... paras) throws Exception {
		new ExecLocalDB(this.database, command, paras).call();
	}
	
	
	/**
	 * Uses the first file in the solution's "LocalDB" folder as the database file, if that folder exists.
	 * */
	public static void initDB(Context context) throws Exception{
		File projectPath = AppProxyHelper.getSolutionPath(context);
		File dbPath = new File(projectPath, "LocalDB");
		// A missing LocalDB folder leaves dBFile unchanged, while an empty folder throws.
		// listFiles gives no fixed order, so "first" means whichever file it returns first.
		if (dbPath.exists()) {
			File[] temps = dbPath.listFiles();
			if (temps.length > 0) {
				dBFile = temps[0];
			} else {
				throw new Exception(context.getResources().getString(R.string.NODataBaseFind));
			}
		}
	}
	
	
	public Document loadByDataObject(IForm currentForm,
			MetaDataObject dataObject, long oid, FilterMap filter,
			ConditionParas conditions) throws Exception {
		Document doc = null;

		// 0: entity data object
		if (dataObject.getPrimaryType() == 0) {
			this.checkDataObjectVersion(dataObject);
			doc = new LoadLocalEntityData(this.appContext.getContext(),
					this.database, dataObject, oid).call();

		} else {
			// With no current form, the virtual load receives null parameters.
			Paras paras=null;
			if (currentForm != null){
				paras = currentForm.getParas();
			}
			doc = new LoadLocalVirtualData(currentForm,this.appContext.getContext(),
					this.database, dataObject, paras, filter, conditions)
					.call();
		}
		return doc;
	}

	public Document loadByForm(IForm currentForm,MetaForm metaForm, long oid, FilterMap filter,
			ConditionParas conditions) throws Exception {
		Document doc = null;
		MetaDataObject dataObject = metaForm.getDataSource().getDataObject();

		// 0: entity data object
		if (dataObject.getPrimaryType() == 0) {
			this.checkDataObjectVersion(dataObject);
			doc = new LoadLocalEntityData(this.appContext.getContext(),
					this.database, dataObject, oid).call();

		} else {
			Paras paras=null;
			if (currentForm != null){
				paras = currentForm.getParas();
			}
			doc = new LoadLocalVirtualData(currentForm,
					this.appContext.getContext(), this.database, dataObject,paras, filter, conditions).call();
		}
		return doc;
	}

	/**
	 * Entity data is keyed by the OID in the form's filter map; virtual data is built from the
	 * form itself.
	 */
	public Document loadLocalData(IForm currentForm) throws Exception {
		MetaForm metaForm = currentForm.getMetaForm();

		MetaDataObject dataObject = metaForm.getDataSource().getDataObject();

		// 0: entity data object
		if (dataObject.getPrimaryType() == 0) {
			this.checkDataObjectVersion(dataObject);
			return new LoadLocalEntityData(this.appContext.getContext(),
					this.database, dataObject, currentForm.getFilterMap()
							.getOID()).call();
		}
		return new LoadLocalVirtualData(this.appContext.getContext(),
				this.database, currentForm).call();
	}

}
