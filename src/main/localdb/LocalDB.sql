-- Local mode's database: build-tools/resources.sh makes LocalDB/LocalDB.db of the shipped solution
-- from this script (LocalDataManager.initDB opens the first file in the LocalDB folder). Each table
-- has the layout that CheckTable.createTable gives the data object's table (_id, _pid, the persisted
-- columns with MapCount, _state), which the local dictionary proxy and the Order form's combo box
-- read; the items are those the backend stand-in serves (stubs/server/data/dict).
CREATE TABLE 'Color' ('_id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,'_pid' INTEGER ,'OID','SOID','VERID','DVERID','Code','Name','Enable','NodeType','ParentID','MapCount', '_state' INTEGER );
INSERT INTO Color (_id, OID, SOID, VERID, DVERID, Code, Name, Enable, NodeType, ParentID, MapCount, _state) VALUES
	(1, 1, 1, 0, 0, 'RED', 'Red', 1, 0, 0, 0, 0),
	(2, 2, 2, 0, 0, 'GRN', 'Green', 1, 0, 0, 0, 0),
	(3, 3, 3, 0, 0, 'BLU', 'Blue', 0, 0, 0, 0, 0);

CREATE TABLE 'Customer' ('_id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,'_pid' INTEGER ,'OID','SOID','VERID','DVERID','Code','Name','Enable','NodeType','ParentID','MapCount', '_state' INTEGER );
INSERT INTO Customer (_id, OID, SOID, VERID, DVERID, Code, Name, Enable, NodeType, ParentID, MapCount, _state) VALUES
	(1, 11, 11, 0, 0, 'C01', 'North Trading', 1, 0, 0, 0, 0),
	(2, 12, 12, 0, 0, 'C02', 'South Supply', 1, 0, 0, 0, 0),
	(3, 13, 13, 0, 0, 'C03', 'Old Partner', -1, 0, 0, 0, 0);
