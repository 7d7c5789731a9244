CREATE TABLE IF NOT EXISTS es_query_config (
    id BIGINT PRIMARY KEY AUTO_INCREMENT,
    code VARCHAR(64),
    matedata_id BIGINT,
    index_name VARCHAR(255),
    query_name VARCHAR(255),
    bool_bo_name VARCHAR(255),
    source_bo_name VARCHAR(255),
    type VARCHAR(32),
    config_flag INT,
    custom_querys TEXT,
    fix_query TEXT,
    relate_querys TEXT,
    page_query TEXT,
    sort_querys TEXT,
    source_querys TEXT,
    aggs TEXT,
    track_total_hits VARCHAR(16)
);

CREATE TABLE IF NOT EXISTS bool_query_config (
    bool_id BIGINT PRIMARY KEY AUTO_INCREMENT,
    matedata_id BIGINT,
    index_name VARCHAR(255),
    field_name VARCHAR(255),
    bool_bo_name VARCHAR(255),
    query_type INT,
    wild_card_type INT,
    val_type INT,
    val TEXT,
    start_val VARCHAR(255),
    end_val VARCHAR(255),
    req_param_field VARCHAR(255),
    range_flag INT,
    data_type VARCHAR(64),
    qry_type VARCHAR(8) DEFAULT '1',
    connect_type INT,
    block INT DEFAULT 0
);

CREATE TABLE IF NOT EXISTS relat_query_config (
    relat_id BIGINT PRIMARY KEY AUTO_INCREMENT,
    matedata_id BIGINT,
    index_name VARCHAR(255),
    child_query_name VARCHAR(255),
    bool_bo_name VARCHAR(255),
    source_bo_name VARCHAR(255),
    type VARCHAR(32),
    main_query_field_name VARCHAR(255),
    child_query_field_name VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS sort_query_config (
    sort_id BIGINT PRIMARY KEY AUTO_INCREMENT,
    matedata_id BIGINT,
    index_field_name VARCHAR(255),
    index_data_type VARCHAR(64),
    index_sort INT,
    qry_type VARCHAR(8) DEFAULT '1'
);

CREATE TABLE IF NOT EXISTS source_query_config (
    source_id BIGINT PRIMARY KEY AUTO_INCREMENT,
    matedata_id BIGINT,
    index_name VARCHAR(255),
    index_field_name VARCHAR(255),
    rsp_param_field VARCHAR(255),
    source_bo_name VARCHAR(255),
    type INT DEFAULT 1,
    relat_id BIGINT
);

CREATE TABLE IF NOT EXISTS query_permission_control (
    permission_control_id BIGINT PRIMARY KEY AUTO_INCREMENT,
    service_id BIGINT,
    service_type VARCHAR(8),
    query_permission_type_number VARCHAR(64),
    query_permission_type_name VARCHAR(255),
    query_limit_range_number VARCHAR(64),
    query_limit_range_name VARCHAR(255),
    query_limit_parameter_group TEXT
);

CREATE TABLE IF NOT EXISTS query_permission_control_group (
    group_id BIGINT PRIMARY KEY AUTO_INCREMENT,
    service_id BIGINT,
    permission_control_id BIGINT,
    source_field VARCHAR(255),
    target_field VARCHAR(255)
);
