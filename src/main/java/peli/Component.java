package peli;

//Component, oliotyypiltään Component-olio voi olla model, kudos, shots, laser, missile, image. Komponentin kuntoa myös seurataan.

public class Component
{
 String name;
 String model;

 int value;		//How much does it cost?
 int condition;		//How much will this component take before it breaks?
 Model world;

 /**
  * Does nothing unless a subclass overrides it.
  */
 public void Live() {};
}
