/*
 * Holds one query configuration as a serializable bean with nine scalar values, five further
 * strings and four typed lists. The lists start as empty ArrayLists and every other field starts
 * null. Setters replace values wholesale, and no code here keeps a list in step with the string
 * field of similar name, such as customQuery and customQuerys. Equality, hashing and the text form
 * cover all nineteen fields, lists included, so two configs are equal only when every list holds
 * equal elements in the same order.
 */
package com.zenronix.qry.bo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EsQueryConfigBo implements Serializable {
    /**
     * Declared explicitly so recompiling does not change the stream version; data written with an
     * incompatible field layout still fails to deserialize.
     */
    private static final long serialVersionUID = -2393888930098332760L;
    private Long id;

    private String code;

    private Long matedataId;

    private String indexName;

    private String queryName;

    private String boolBoName;

    private String sourceBoName;

    private String type;

    private Integer configFlag;

    /**
     * Starts empty rather than null, so a freshly built object can be appended to through the
     * getter without a null check. The same holds for relateQuery, sortQuery and sourceQuery.
     */
    private List<BoolQueryConfigBo> customQuery = new ArrayList<>();

    /**
     * No code here derives this string from customQuery or the reverse, so the two can disagree
     * when only one is set, and both take part in equals and hashCode.
     */
    private String customQuerys;

    private String fixQuery;

    private List<RelatQueryConfigBo> relateQuery = new ArrayList<>();

    private String relateQuerys;

    private String pageQuery;

    private List<SortQueryConfigBo> sortQuery = new ArrayList<>();

    private String sortQuerys;

    /**
     * Separate from sourceQuerys and of a different type; equality needs both to match.
     */
    private List<SourceQueryConfigBo> sourceQuery = new ArrayList<>();

    private String sourceQuerys;

    public Long getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public Long getMatedataId() {
        return matedataId;
    }

    public String getIndexName() {
        return indexName;
    }

    public String getQueryName() {
        return queryName;
    }

    public String getBoolBoName() {
        return boolBoName;
    }

    public String getSourceBoName() {
        return sourceBoName;
    }

    public String getType() {
        return type;
    }

    public Integer getConfigFlag() {
        return configFlag;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through it
     * changes this object, its equals result and its hash. The other list getters behave the same
     * way.
     */
    public List<BoolQueryConfigBo> getCustomQuery() {
        return customQuery;
    }

    public String getCustomQuerys() {
        return customQuerys;
    }

    public String getFixQuery() {
        return fixQuery;
    }

    public List<RelatQueryConfigBo> getRelateQuery() {
        return relateQuery;
    }

    public String getRelateQuerys() {
        return relateQuerys;
    }

    public String getPageQuery() {
        return pageQuery;
    }

    public List<SortQueryConfigBo> getSortQuery() {
        return sortQuery;
    }

    public String getSortQuerys() {
        return sortQuerys;
    }

    public List<SourceQueryConfigBo> getSourceQuery() {
        return sourceQuery;
    }

    public String getSourceQuerys() {
        return sourceQuerys;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    public void setMatedataId(final Long matedataId) {
        this.matedataId = matedataId;
    }

    public void setIndexName(final String indexName) {
        this.indexName = indexName;
    }

    public void setQueryName(final String queryName) {
        this.queryName = queryName;
    }

    public void setBoolBoName(final String boolBoName) {
        this.boolBoName = boolBoName;
    }

    public void setSourceBoName(final String sourceBoName) {
        this.sourceBoName = sourceBoName;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public void setConfigFlag(final Integer configFlag) {
        this.configFlag = configFlag;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here. Null is accepted and replaces the empty default, after which getCustomQuery returns
     * null and callers must check for it.
     */
    public void setCustomQuery(final List<BoolQueryConfigBo> customQuery) {
        this.customQuery = customQuery;
    }

    public void setCustomQuerys(final String customQuerys) {
        this.customQuerys = customQuerys;
    }

    public void setFixQuery(final String fixQuery) {
        this.fixQuery = fixQuery;
    }

    /**
     * Stores the reference as given, like setCustomQuery; the same holds for the sort and source
     * list setters.
     */
    public void setRelateQuery(final List<RelatQueryConfigBo> relateQuery) {
        this.relateQuery = relateQuery;
    }

    public void setRelateQuerys(final String relateQuerys) {
        this.relateQuerys = relateQuerys;
    }

    public void setPageQuery(final String pageQuery) {
        this.pageQuery = pageQuery;
    }

    public void setSortQuery(final List<SortQueryConfigBo> sortQuery) {
        this.sortQuery = sortQuery;
    }

    public void setSortQuerys(final String sortQuerys) {
        this.sortQuerys = sortQuerys;
    }

    public void setSourceQuery(final List<SourceQueryConfigBo> sourceQuery) {
        this.sourceQuery = sourceQuery;
    }

    public void setSourceQuerys(final String sourceQuerys) {
        this.sourceQuerys = sourceQuerys;
    }

    /**
     * Walks all nineteen fields in declaration order and stops at the first difference; a null
     * field matches only null. List fields use List.equals, which requires the same size and
     * pairwise equal elements in the same order. The result for those fields therefore also
     * depends on how the element classes define equals, and reordering a list alone makes two
     * configs unequal.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof EsQueryConfigBo)) {
            return false;
        }
        final EsQueryConfigBo other = (EsQueryConfigBo) o;
        // Lets a subclass that overrides canEqual decline the comparison from either side, which
        // keeps equals symmetric.
        if (!other.canEqual(this)) {
            return false;
        }
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // A null id equals only another null id; otherwise Long.equals compares values, so two
        // separately boxed 5L ids match.
        if (this$id == null) {
            if (other$id != null) {
                return false;
            }
        } else if (!this$id.equals(other$id)) {
            return false;
        }
        final Object this$code = this.getCode();
        final Object other$code = other.getCode();
        if (this$code == null) {
            if (other$code != null) {
                return false;
            }
        } else if (!this$code.equals(other$code)) {
            return false;
        }
        final Object this$matedataId = this.getMatedataId();
        final Object other$matedataId = other.getMatedataId();
        if (this$matedataId == null) {
            if (other$matedataId != null) {
                return false;
            }
        } else if (!this$matedataId.equals(other$matedataId)) {
            return false;
        }
        final Object this$indexName = this.getIndexName();
        final Object other$indexName = other.getIndexName();
        if (this$indexName == null) {
            if (other$indexName != null) {
                return false;
            }
        } else if (!this$indexName.equals(other$indexName)) {
            return false;
        }
        final Object this$queryName = this.getQueryName();
        final Object other$queryName = other.getQueryName();
        if (this$queryName == null) {
            if (other$queryName != null) {
                return false;
            }
        } else if (!this$queryName.equals(other$queryName)) {
            return false;
        }
        final Object this$boolBoName = this.getBoolBoName();
        final Object other$boolBoName = other.getBoolBoName();
        if (this$boolBoName == null) {
            if (other$boolBoName != null) {
                return false;
            }
        } else if (!this$boolBoName.equals(other$boolBoName)) {
            return false;
        }
        final Object this$sourceBoName = this.getSourceBoName();
        final Object other$sourceBoName = other.getSourceBoName();
        if (this$sourceBoName == null) {
            if (other$sourceBoName != null) {
                return false;
            }
        } else if (!this$sourceBoName.equals(other$sourceBoName)) {
            return false;
        }
        final Object this$type = this.getType();
        final Object other$type = other.getType();
        if (this$type == null) {
            if (other$type != null) {
                return false;
            }
        } else if (!this$type.equals(other$type)) {
            return false;
        }
        // Integer.equals compares values, so flags of 1 held in different Integer objects count as
        // equal.
        final Object this$configFlag = this.getConfigFlag();
        final Object other$configFlag = other.getConfigFlag();
        if (this$configFlag == null) {
            if (other$configFlag != null) {
                return false;
            }
        } else if (!this$configFlag.equals(other$configFlag)) {
            return false;
        }
        // An empty list and a null list differ here: a fresh object and one after
        // setCustomQuery(null) are unequal even when every other field matches.
        final Object this$customQuery = this.getCustomQuery();
        final Object other$customQuery = other.getCustomQuery();
        if (this$customQuery == null) {
            if (other$customQuery != null) {
                return false;
            }
        } else if (!this$customQuery.equals(other$customQuery)) {
            return false;
        }
        final Object this$customQuerys = this.getCustomQuerys();
        final Object other$customQuerys = other.getCustomQuerys();
        if (this$customQuerys == null) {
            if (other$customQuerys != null) {
                return false;
            }
        } else if (!this$customQuerys.equals(other$customQuerys)) {
            return false;
        }
        final Object this$fixQuery = this.getFixQuery();
        final Object other$fixQuery = other.getFixQuery();
        if (this$fixQuery == null) {
            if (other$fixQuery != null) {
                return false;
            }
        } else if (!this$fixQuery.equals(other$fixQuery)) {
            return false;
        }
        final Object this$relateQuery = this.getRelateQuery();
        final Object other$relateQuery = other.getRelateQuery();
        if (this$relateQuery == null) {
            if (other$relateQuery != null) {
                return false;
            }
        } else if (!this$relateQuery.equals(other$relateQuery)) {
            return false;
        }
        final Object this$relateQuerys = this.getRelateQuerys();
        final Object other$relateQuerys = other.getRelateQuerys();
        if (this$relateQuerys == null) {
            if (other$relateQuerys != null) {
                return false;
            }
        } else if (!this$relateQuerys.equals(other$relateQuerys)) {
            return false;
        }
        final Object this$pageQuery = this.getPageQuery();
        final Object other$pageQuery = other.getPageQuery();
        if (this$pageQuery == null) {
            if (other$pageQuery != null) {
                return false;
            }
        } else if (!this$pageQuery.equals(other$pageQuery)) {
            return false;
        }
        final Object this$sortQuery = this.getSortQuery();
        final Object other$sortQuery = other.getSortQuery();
        if (this$sortQuery == null) {
            if (other$sortQuery != null) {
                return false;
            }
        } else if (!this$sortQuery.equals(other$sortQuery)) {
            return false;
        }
        final Object this$sortQuerys = this.getSortQuerys();
        final Object other$sortQuerys = other.getSortQuerys();
        if (this$sortQuerys == null) {
            if (other$sortQuerys != null) {
                return false;
            }
        } else if (!this$sortQuerys.equals(other$sortQuerys)) {
            return false;
        }
        final Object this$sourceQuery = this.getSourceQuery();
        final Object other$sourceQuery = other.getSourceQuery();
        if (this$sourceQuery == null) {
            if (other$sourceQuery != null) {
                return false;
            }
        } else if (!this$sourceQuery.equals(other$sourceQuery)) {
            return false;
        }
        final Object this$sourceQuerys = this.getSourceQuerys();
        final Object other$sourceQuerys = other.getSourceQuerys();
        if (this$sourceQuerys == null) {
            if (other$sourceQuerys != null) {
                return false;
            }
        } else if (!this$sourceQuerys.equals(other$sourceQuerys)) {
            return false;
        }
        // Reached only when all nineteen comparisons matched.
        return true;
    }

    /**
     * A subclass with extra fields should override this to restrict equality to its own type.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof EsQueryConfigBo;
    }

    /**
     * Combines fields in the same order as equals. The result starts at 1, and each field applies
     * result = result * 59 + hash, with 43 used for null; int overflow wraps silently. An empty
     * ArrayList hashes to 1 under the List contract, so for a fresh object the nine scalar steps
     * before the first list each add 43, while the list steps add 1. Setting a list to null
     * changes its step from adding 1 to adding 43.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        // For a null id this gives 1 * 59 + 43 = 102; for id 7L, whose Long hash is 7, it gives 59
        // + 7 = 66.
        result = result * 59 + (($id == null) ? 43 : $id.hashCode());
        final Object $code = this.getCode();
        result = result * 59 + (($code == null) ? 43 : $code.hashCode());
        final Object $matedataId = this.getMatedataId();
        result = result * 59 + (($matedataId == null) ? 43 : $matedataId.hashCode());
        final Object $indexName = this.getIndexName();
        result = result * 59 + (($indexName == null) ? 43 : $indexName.hashCode());
        final Object $queryName = this.getQueryName();
        result = result * 59 + (($queryName == null) ? 43 : $queryName.hashCode());
        final Object $boolBoName = this.getBoolBoName();
        result = result * 59 + (($boolBoName == null) ? 43 : $boolBoName.hashCode());
        final Object $sourceBoName = this.getSourceBoName();
        result = result * 59 + (($sourceBoName == null) ? 43 : $sourceBoName.hashCode());
        final Object $type = this.getType();
        result = result * 59 + (($type == null) ? 43 : $type.hashCode());
        final Object $configFlag = this.getConfigFlag();
        result = result * 59 + (($configFlag == null) ? 43 : $configFlag.hashCode());
        // Element hash codes feed this value, so changing a list after the object is stored in a
        // hash-based set or used as a map key leaves it in the wrong bucket, and lookups then miss
        // it.
        final Object $customQuery = this.getCustomQuery();
        result = result * 59 + (($customQuery == null) ? 43 : $customQuery.hashCode());
        final Object $customQuerys = this.getCustomQuerys();
        result = result * 59 + (($customQuerys == null) ? 43 : $customQuerys.hashCode());
        final Object $fixQuery = this.getFixQuery();
        result = result * 59 + (($fixQuery == null) ? 43 : $fixQuery.hashCode());
        final Object $relateQuery = this.getRelateQuery();
        result = result * 59 + (($relateQuery == null) ? 43 : $relateQuery.hashCode());
        final Object $relateQuerys = this.getRelateQuerys();
        result = result * 59 + (($relateQuerys == null) ? 43 : $relateQuerys.hashCode());
        final Object $pageQuery = this.getPageQuery();
        result = result * 59 + (($pageQuery == null) ? 43 : $pageQuery.hashCode());
        final Object $sortQuery = this.getSortQuery();
        result = result * 59 + (($sortQuery == null) ? 43 : $sortQuery.hashCode());
        final Object $sortQuerys = this.getSortQuerys();
        result = result * 59 + (($sortQuerys == null) ? 43 : $sortQuerys.hashCode());
        final Object $sourceQuery = this.getSourceQuery();
        result = result * 59 + (($sourceQuery == null) ? 43 : $sourceQuery.hashCode());
        final Object $sourceQuerys = this.getSourceQuerys();
        result = result * 59 + (($sourceQuerys == null) ? 43 : $sourceQuerys.hashCode());
        return result;
    }

    /**
     * Builds the text from every getter. Lists print through their own toString, which renders
     * each element in turn, so long lists yield long strings.
     */
    @Override
    public String toString() {
        return "EsQueryConfigBo(id=" + this.getId() + ", code=" + this.getCode() + ", matedataId=" + this.getMatedataId() + ", indexName=" + this.getIndexName() + ", queryName=" + this.getQueryName() + ", boolBoName=" + this.getBoolBoName() + ", sourceBoName=" + this.getSourceBoName() + ", type=" + this.getType() + ", configFlag=" + this.getConfigFlag() + ", customQuery=" + this.getCustomQuery() + ", customQuerys=" + this.getCustomQuerys() + ", fixQuery=" + this.getFixQuery() + ", relateQuery=" + this.getRelateQuery() + ", relateQuerys=" + this.getRelateQuerys() + ", pageQuery=" + this.getPageQuery() + ", sortQuery=" + this.getSortQuery() + ", sortQuerys=" + this.getSortQuerys() + ", sourceQuery=" + this.getSourceQuery() + ", sourceQuerys=" + this.getSourceQuerys() + ")";
    }
}
