/*
 * Carries six nullable values, one Long and five strings, as a serializable bean whose equality,
 * hash and text form are all built from those values. Callers fill it through the setters, and
 * nothing is validated or defaulted, so every field stays null until it is set. Two instances are
 * equal exactly when all six fields match.
 */
package com.zenronix.qry.bo;

import java.io.Serializable;

public class EsMainQueryRspBo implements Serializable {
    /**
     * Fixed stream version id, so recompiling the class does not by itself change it; data written
     * with an incompatible field layout still fails to deserialize.
     */
    private static final long serialVersionUID = -2393888930098332760L;

    private Long matedataId;

    private String queryName;

    private String childQueryName;

    private String boolBoName;

    private String sourceBoName;

    private String type;

    public Long getMatedataId() {
        return matedataId;
    }

    public String getQueryName() {
        return queryName;
    }

    public String getChildQueryName() {
        return childQueryName;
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

    public void setMatedataId(final Long matedataId) {
        this.matedataId = matedataId;
    }

    public void setQueryName(final String queryName) {
        this.queryName = queryName;
    }

    public void setChildQueryName(final String childQueryName) {
        this.childQueryName = childQueryName;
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

    /**
     * Compares field by field in declaration order and returns false at the first mismatch. A null
     * field equals only a null field, and a non-null one is compared with its own equals.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof EsMainQueryRspBo)) {
            return false;
        }
        final EsMainQueryRspBo other = (EsMainQueryRspBo) o;
        // Asks the other object rather than this one, so a subclass on either side that overrides
        // canEqual can refuse; without this step a.equals(b) and b.equals(a) could disagree.
        if (!other.canEqual(this)) {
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
        final Object this$queryName = this.getQueryName();
        final Object other$queryName = other.getQueryName();
        if (this$queryName == null) {
            if (other$queryName != null) {
                return false;
            }
        } else if (!this$queryName.equals(other$queryName)) {
            return false;
        }
        final Object this$childQueryName = this.getChildQueryName();
        final Object other$childQueryName = other.getChildQueryName();
        if (this$childQueryName == null) {
            if (other$childQueryName != null) {
                return false;
            }
        } else if (!this$childQueryName.equals(other$childQueryName)) {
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
        return true;
    }

    /**
     * A subclass that adds fields should override this to accept only its own type, or equals
     * would treat it as equal to a base instance with matching fields.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof EsMainQueryRspBo;
    }

    /**
     * Folds the fields in the same order as equals, multiplying by 59 and adding each field's
     * hash, or 43 for null, so equal objects hash alike. With every field null the steps give 102,
     * 6061, 357642, 21100921 and 1244954382, and the sixth step wraps past the int range to
     * 437864549. Any setter call can change the hash, so an instance must not be modified while it
     * is held in a hash set or used as a map key.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $matedataId = this.getMatedataId();
        result = result * 59 + (($matedataId == null) ? 43 : $matedataId.hashCode());
        final Object $queryName = this.getQueryName();
        result = result * 59 + (($queryName == null) ? 43 : $queryName.hashCode());
        final Object $childQueryName = this.getChildQueryName();
        result = result * 59 + (($childQueryName == null) ? 43 : $childQueryName.hashCode());
        final Object $boolBoName = this.getBoolBoName();
        result = result * 59 + (($boolBoName == null) ? 43 : $boolBoName.hashCode());
        final Object $sourceBoName = this.getSourceBoName();
        result = result * 59 + (($sourceBoName == null) ? 43 : $sourceBoName.hashCode());
        final Object $type = this.getType();
        result = result * 59 + (($type == null) ? 43 : $type.hashCode());
        return result;
    }

    /**
     * Prints each field through its getter; a null field appears as the text null.
     */
    @Override
    public String toString() {
        return "EsMainQueryRspBo(matedataId=" + this.getMatedataId() + ", queryName=" + this.getQueryName() + ", childQueryName=" + this.getChildQueryName() + ", boolBoName=" + this.getBoolBoName() + ", sourceBoName=" + this.getSourceBoName() + ", type=" + this.getType() + ")";
    }
}
