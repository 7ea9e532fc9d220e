/*
 * Names the column keys that count as system fields, along with several table names and their
 * column names. A private list gathers the keys that count as system fields, and isSystemField
 * checks a key against that list. Adding a new system column therefore means declaring its
 * constant and also adding it to the list. Declaring a constant here does not by itself make it a
 * system field.
 */
package com.vellelia.yeslibrary.common.def;

import java.util.ArrayList;
import java.util.Arrays;

public class SystemField {
    /**
     * Every key in this first group, through SrcSOID, appears in the system-field list.
     */
    public final static String SOID_SYS_KEY = "SOID";
    public final static String POID_SYS_KEY = "POID";
    public final static String VERID_SYS_KEY = "VERID";
    public final static String DVERID_SYS_KEY = "DVERID";
    public final static String INSTANCE_ID_SYS_KEY = "InstanceID";
    public final static String CLUSTERID_SYS_KEY = "ClusterID";
    public final static String BILLDATE_SYS_KEY = "BillDate";
    public final static String CREATE_TIME_SYS_KEY = "CreateTime";
    public final static String MODIFY_TIME_SYS_KEY = "ModifyTime";
    public final static String TRANSACT_TIME_SYS_KEY = "TransactTime";
    public final static String CREATOR_SYS_KEY = "Creator";
    public final static String MODIFIER_SYS_KEY = "Modifier";
    public final static String CHECKER_SYS_KEY = "Checker";
    public final static String CHECKERT_TIME_SYS_KEY = "CheckerTime";
    public final static String NO_SYS_KEY = "NO";
    public final static String MAPKEY_SYS_KEY = "MapKey";

    public final static String MAPCOUNT_SYS_KEY = "MapCount";
    public final static String LAYER_SYS_KEY = "Layer";
    public final static String HIDDEN_SYS_KEY = "Hidden";
    public final static String STATUS_SYS_KEY = "Status";
    public final static String SLOCK_SYS_KEY = "Slock";
    public final static String SEQUENCE_SYS_KEY = "Sequence";
    public final static String OID_SYS_KEY = "OID";
    public final static String SRCOID_SYS_KEY = "SrcOID";
    public final static String SRCSOID_SYS_KEY = "SrcSOID";

    // 树字典字段
    public static final String CODE_DICT_KEY = "Code";

    public static final String PARENTID_DICT_KEY = "ParentID";

    public static final String NAME_DICT_KEY = "Name";

    public static final String TLEFT_DICT_KEY = "TLeft";

    public static final String TRIGHT_DICT_KEY = "TRight";

    public static final String ENABLE_DICT_KEY = "Enable";

    public static final String NODETYPE_DICT_KEY = "NodeType";

    public final static String HVER_SYS_KEY = "HVER";

    public final static String HVERM_SYS_KEY = "HVERM";

    public final static String SVERID_SYS_KEY = "SVERID";

    /**
     * SelectField is declared but left out of the system-field list, so
     * isSystemField("SelectField") returns false.
     */
    public final static String SELECT_FIELD_KEY = "SelectField";

    public final static String SUBMITTER_FIELD_KEY = "Submitter";

    /**
     * OPERATOR and ROLE are absent from the list, like the table-name constants, so they are not
     * treated as system fields.
     */
    public static final String OPERATOR = "Operator";
    public static final String ROLE = "Role";

    // 用户字典表
    public static final String SYS_Operator = "SYS_Operator";
    /**
     * These column names share their strings with the tree dictionary keys, so
     * isSystemField("Code") or isSystemField("Name") is true whichever constant the caller used.
     */
    public static final String SYS_Operator_Code = "Code";
    public static final String SYS_Operator_Name = "Name";
    public static final String SYS_Operator_CreateTime = "CreateTime";
    public static final String SYS_Operator_ModifyTime = "ModifyTime";
    public static final String SYS_Operator_Password = "Password";

    /**
     * UPLOAD_FILENAME is the same string "Name", so it also counts as a system field; the other
     * upload keys are not in the list.
     */
    public static final String UPLOAD_FILENAME = "Name";
    public static final String UPLOAD_PATH = "Path";
    public static final String UPLOAD_TIME = "UploadTime";
    public static final String UPLOAD_NAME = "UploadName";
    public static final String UPLOAD_OPERATOR = "UploadOperator";

    //操作者表
    public static final String USER_Operator = "USER_Operator";
    public static final String USER_OperatorID = "OperatorID";

    //角色字典表
    public static final String SYS_Role = "SYS_Role";
    public static final String SYS_Role_Code = "Code";
    public static final String SYS_Role_Name = "Name";
    public static final String SYS_Role_IsAdmin = "IsAdmin";

    //用户与角色关系字典表
    public static final String SYS_OperatorRole = "SYS_OperatorRole";
    public static final String SYS_OperatorRole_Role = "Role";

    //数据分区表
    public final static String SYS_DataCluster = "SYS_DataCluster";
    /**
     * The key text is "OwnerClusterID", not "ClusterID", and only "ClusterID" is in the
     * system-field list.
     */
    public final static String SYS_DataCluster_ClusterID = "OwnerClusterID";

    //共享数据字典表
    public final static String SYS_Shared = "Shared";

    /**
     * Holds 36 keys, and their order does not matter to the lookup. Matching is exact and
     * case-sensitive, so "soid" is not a system field.
     */
    private static final ArrayList<String> systemFields = new ArrayList<>(
            Arrays.asList(OID_SYS_KEY,
                    SOID_SYS_KEY,
                    POID_SYS_KEY,
                    VERID_SYS_KEY,
                    DVERID_SYS_KEY,
                    STATUS_SYS_KEY,
                    INSTANCE_ID_SYS_KEY,
                    CLUSTERID_SYS_KEY,
                    BILLDATE_SYS_KEY,
                    CREATE_TIME_SYS_KEY,
                    MODIFY_TIME_SYS_KEY,
                    TRANSACT_TIME_SYS_KEY,
                    CREATOR_SYS_KEY,
                    MODIFIER_SYS_KEY,
                    CHECKER_SYS_KEY,
                    CHECKERT_TIME_SYS_KEY,
                    NO_SYS_KEY,
                    MAPKEY_SYS_KEY,
                    SRCOID_SYS_KEY,
                    SRCSOID_SYS_KEY,
                    MAPCOUNT_SYS_KEY,
                    LAYER_SYS_KEY,
                    HIDDEN_SYS_KEY,
                    SLOCK_SYS_KEY,
                    SEQUENCE_SYS_KEY,
                    CODE_DICT_KEY,
                    NAME_DICT_KEY,
                    PARENTID_DICT_KEY,
                    TLEFT_DICT_KEY,
                    TRIGHT_DICT_KEY,
                    ENABLE_DICT_KEY,
                    NODETYPE_DICT_KEY,
                    HVER_SYS_KEY,
                    HVERM_SYS_KEY,
                    SVERID_SYS_KEY,
                    SUBMITTER_FIELD_KEY
            )
    );

    /**
     * Scans the list linearly with String.equals. A null key returns false because no entry in the
     * list is null.
     */
    public static final boolean isSystemField(String key) {
        return systemFields.contains(key);
    }
}
