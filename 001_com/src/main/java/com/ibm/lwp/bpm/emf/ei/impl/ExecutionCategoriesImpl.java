package com.ibm.lwp.bpm.emf.ei.impl;

import com.ibm.lwp.bpm.emf.ei.EiPackage;
import com.ibm.lwp.bpm.emf.ei.ExecutionCategories;
import com.ibm.lwp.bpm.emf.ei.ExecutionCategory;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Execution Categories</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.lwp.bpm.emf.ei.impl.ExecutionCategoriesImpl#getExecutionCategory <em>Execution Category</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class ExecutionCategoriesImpl extends EObjectImpl implements ExecutionCategories
{
  /**
   * The cached value of the '{@link #getExecutionCategory() <em>Execution Category</em>}' containment reference list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getExecutionCategory()
   * @generated
   * @ordered
   */
  protected EList executionCategory = null;

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected ExecutionCategoriesImpl()
  {
    super();
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected EClass eStaticClass()
  {
    return EiPackage.eINSTANCE.getExecutionCategories();
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EList getExecutionCategory()
  {
    if (executionCategory == null)
    {
      executionCategory = new EObjectContainmentEList(ExecutionCategory.class, this, EiPackage.EXECUTION_CATEGORIES__EXECUTION_CATEGORY);
    }
    return executionCategory;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
  {
    if (featureID >= 0)
    {
      switch (eDerivedStructuralFeatureID(featureID, baseClass))
      {
        case EiPackage.EXECUTION_CATEGORIES__EXECUTION_CATEGORY:
          return ((InternalEList)getExecutionCategory()).basicRemove(otherEnd, msgs);
        default:
          return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
    return eBasicSetContainer(null, featureID, msgs);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public Object eGet(EStructuralFeature eFeature, boolean resolve)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case EiPackage.EXECUTION_CATEGORIES__EXECUTION_CATEGORY:
        return getExecutionCategory();
    }
    return eDynamicGet(eFeature, resolve);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void eSet(EStructuralFeature eFeature, Object newValue)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case EiPackage.EXECUTION_CATEGORIES__EXECUTION_CATEGORY:
        getExecutionCategory().clear();
        getExecutionCategory().addAll((Collection)newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void eUnset(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case EiPackage.EXECUTION_CATEGORIES__EXECUTION_CATEGORY:
        getExecutionCategory().clear();
        return;
    }
    eDynamicUnset(eFeature);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public boolean eIsSet(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case EiPackage.EXECUTION_CATEGORIES__EXECUTION_CATEGORY:
        return executionCategory != null && !executionCategory.isEmpty();
    }
    return eDynamicIsSet(eFeature);
  }

} //ExecutionCategoriesImpl
