/*
 * Holds one cached disease-alias entry as a mutable bean with getters and setters and no logic of
 * its own.
 */
package com.selsalor.jzgx.patients.moudle_me.entity;

/**
 * 疾病别名缓存VO
 */
public class TpDiseaseVo {

    private String cdSdca;
    private String cdPar;
    private String naSdca;
    /**
     * noSort reads 0 when never set, so unset entries tie with any entry explicitly given 0.
     */
    private int noSort;
    /**
     * The boolean select uses an is-prefixed getter, so bean introspection sees a property named
     * select; it starts false until setSelect is called.
     */
    private boolean select;
    private String ctr1;
    private String ctr2;
    private String ctr3;
   

    public String getCdSdca() {
        return cdSdca;
    }

    public void setCdSdca(String cdSdca) {
        this.cdSdca = cdSdca;
    }

    public String getCdPar() {
        return cdPar;
    }

    public void setCdPar(String cdPar) {
        this.cdPar = cdPar;
    }

    public String getNaSdca() {
        return naSdca;
    }

    public void setNaSdca(String naSdca) {
        this.naSdca = naSdca;
    }

    public int getNoSort() {
        return noSort;
    }

    public void setNoSort(int noSort) {
        this.noSort = noSort;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

	public String getCtr1() {
		return ctr1;
	}

	public void setCtr1(String ctr1) {
		this.ctr1 = ctr1;
	}

	public String getCtr2() {
		return ctr2;
	}

	public void setCtr2(String ctr2) {
		this.ctr2 = ctr2;
	}

	public String getCtr3() {
		return ctr3;
	}

	public void setCtr3(String ctr3) {
		this.ctr3 = ctr3;
	}
    
}
