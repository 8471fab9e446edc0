package com.example.healthycampus.bean;

/**
 * The food bean under the name the food lists use; FoodDetailsls holds every field.
 */
public class FoodDetailsl extends FoodDetailsls {
}
