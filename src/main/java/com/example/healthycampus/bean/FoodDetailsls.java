/*
 * Serializable record of one food item with its nutrient values, naming fields, paging fields, two
 * child lists and a selection flag, read and written only through plain accessors. Every nutrient
 * value is held as a String and nothing here parses, totals or validates them, so callers
 * converting to numbers must handle null and non-numeric text. The class has no explicit
 * constructor, so a fresh instance starts with all object fields null, id and parentId 0 and
 * isCheck false. Setters store arguments as given, including the list references.
 */
package com.example.healthycampus.bean;

import java.io.Serializable;
import java.util.List;

public class FoodDetailsls implements Serializable {

    /**
     * Nutrient amounts such as calcium, calories and the vitamins are text; calories "52" and
     * weight "150" need parsing before any arithmetic such as scaling by weight, and a null or
     * blank value makes Integer or Double parsing throw.
     */
    private String calcium;
    private String calories;
    /**
     * The remark fields caloriesRemark, fatRemark and proteinRemark are separate text values
     * stored beside their amounts and are never combined with them here.
     */
    private String caloriesRemark;
    private String carbohydrate;
    private String carotene;
    /**
     * child and children are two distinct raw Lists with unchecked element types; callers cast
     * elements on read, and serializing an instance needs the elements to be serializable.
     */
    private List child;
    private List children;
    private String cholesterol;
    private String copper;
    /**
     * createTime and delFlag are stored as unparsed text; no date format or flag value is checked
     * here.
     */
    private String createTime;
    private String delFlag;
    private String fat;
    private String fatRemark;
    private String fiber;
    private String iron;
    private String magnesium;
    private String manganese;
    /**
     * name and foodName are independent fields with their own setter and getter, and neither falls
     * back to the other when null.
     */
    private String name;
    private String niacin;
    /**
     * pageNum and pageSize are Strings kept in the same object as the food data, and no paging
     * arithmetic happens here.
     */
    private String pageNum;
    private String pageSize;
    private String phosphorus;
    private String potassium;
    private String protein;
    private String proteinRemark;
    private String ratio;
    private String remark;
    private String selenium;
    private String sodium;
    private String type;
    private String vitaminA;
    private String vitaminB1;
    private String vitaminB2;
    private String vitaminC;
    private String vitaminE;
    private String logoUrl;
    private String foodName;
    /**
     * weight is text like the nutrient values and is independent of ratio, which is also stored
     * unparsed.
     */
    private String weight;
    /**
     * id and parentId default to 0, so an unset parentId reads the same as a parent id of 0.
     */
    private int id;
    private int parentId;
    /**
     * Selection flag, false by default; it is written through setCheck and read through isCheck,
     * and is the only boolean field in the class.
     */
    private boolean isCheck;
    private String zinc;

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setCalcium(String calcium) {
        this.calcium = calcium;
    }

    public void setCalories(String calories) {
        this.calories = calories;
    }

    public void setCaloriesRemark(String caloriesRemark) {
        this.caloriesRemark = caloriesRemark;
    }

    public void setCarbohydrate(String carbohydrate) {
        this.carbohydrate = carbohydrate;
    }

    public void setCarotene(String carotene) {
        this.carotene = carotene;
    }

    public void setChild(List child) {
        this.child = child;
    }

    public void setChildren(List children) {
        this.children = children;
    }

    public void setCholesterol(String cholesterol) {
        this.cholesterol = cholesterol;
    }

    public void setCopper(String copper) {
        this.copper = copper;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setFat(String fat) {
        this.fat = fat;
    }

    public void setFatRemark(String fatRemark) {
        this.fatRemark = fatRemark;
    }

    public void setFiber(String fiber) {
        this.fiber = fiber;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIron(String iron) {
        this.iron = iron;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setMagnesium(String magnesium) {
        this.magnesium = magnesium;
    }

    public void setManganese(String manganese) {
        this.manganese = manganese;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNiacin(String niacin) {
        this.niacin = niacin;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setPhosphorus(String phosphorus) {
        this.phosphorus = phosphorus;
    }

    public void setPotassium(String potassium) {
        this.potassium = potassium;
    }

    public void setProtein(String protein) {
        this.protein = protein;
    }

    public void setProteinRemark(String proteinRemark) {
        this.proteinRemark = proteinRemark;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSelenium(String selenium) {
        this.selenium = selenium;
    }

    public void setSodium(String sodium) {
        this.sodium = sodium;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVitaminA(String vitaminA) {
        this.vitaminA = vitaminA;
    }

    public void setVitaminB1(String vitaminB1) {
        this.vitaminB1 = vitaminB1;
    }

    public void setVitaminB2(String vitaminB2) {
        this.vitaminB2 = vitaminB2;
    }

    public void setVitaminC(String vitaminC) {
        this.vitaminC = vitaminC;
    }

    public void setVitaminE(String vitaminE) {
        this.vitaminE = vitaminE;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setZinc(String zinc) {
        this.zinc = zinc;
    }

    public String getName() {
        return name;
    }

    public String getFoodName() {
        return foodName;
    }

    public String getCalories() {
        return calories;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public int getId() {
        return id;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public String getWeight() {
        return weight;
    }

    public String getCalcium() {
        return calcium;
    }

    public String getCaloriesRemark() {
        return caloriesRemark;
    }

    public String getCarbohydrate() {
        return carbohydrate;
    }

    public String getCarotene() {
        return carotene;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object's child list;
     * null until setChild runs.
     */
    public List getChild() {
        return child;
    }

    /**
     * Like getChild, the stored children list is returned without copying and is null until
     * setChildren runs.
     */
    public List getChildren() {
        return children;
    }

    public String getCholesterol() {
        return cholesterol;
    }

    public String getCopper() {
        return copper;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public String getFat() {
        return fat;
    }

    public String getFatRemark() {
        return fatRemark;
    }

    public String getFiber() {
        return fiber;
    }

    public String getIron() {
        return iron;
    }

    public String getMagnesium() {
        return magnesium;
    }

    public String getManganese() {
        return manganese;
    }

    public String getNiacin() {
        return niacin;
    }

    public String getPageNum() {
        return pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public int getParentId() {
        return parentId;
    }

    public String getPhosphorus() {
        return phosphorus;
    }

    public String getPotassium() {
        return potassium;
    }

    public String getProtein() {
        return protein;
    }

    public String getProteinRemark() {
        return proteinRemark;
    }

    public String getRatio() {
        return ratio;
    }

    public String getRemark() {
        return remark;
    }

    public String getSelenium() {
        return selenium;
    }

    public String getSodium() {
        return sodium;
    }

    public String getType() {
        return type;
    }

    public String getVitaminA() {
        return vitaminA;
    }

    public String getVitaminB1() {
        return vitaminB1;
    }

    public String getVitaminB2() {
        return vitaminB2;
    }

    public String getVitaminC() {
        return vitaminC;
    }

    public String getVitaminE() {
        return vitaminE;
    }

    public String getZinc() {
        return zinc;
    }
}
