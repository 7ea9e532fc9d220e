package com.vellelia.yeslibrary.meta.datamigration;

// 分组字段的取值
public class GroupFieldValue {
}
