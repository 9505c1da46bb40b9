/*
 * Registers the management-unit operations for RPC. initRPC2 returns the configuration, the
 * management-units RPC key, the RPC exchange, and six entries. Each entry pairs a handler from the
 * injected ManagementUnitsController with its routing key. Each handler takes a JsValue, a map and
 * two strings, and returns a String.
 */
import javax.inject.{Inject, Singleton}

import fr.aquasys.daeau.referentials.managementUnits.model.{ManagementUnit, ManagementUnitRestriction}
import fr.aquasys.rabbitmq.api.constant.ReferencialRouting._
import fr.aquasys.rabbitmq.api.{AquaparcOptions, RPC2, RoutingStore}
import fr.aquasys.utils.CommonReadUtil.idReads
import managementUnits.ManagementUnitsController
import play.api.Configuration
import play.api.libs.json.JsValue

/**
 * The implicit keyword covers both constructor parameters, so inside the class the controller and
 * the configuration are both implicit values.
 */
@Singleton
class ManagementUnitsModuleController @Inject() (
  implicit managementUnitsController: ManagementUnitsController,
  configuration: Configuration
) extends RPC2 {

  /**
   * The third slot holds the class of the JSON reader or format for that entry, or None for the
   * two read-all calls. Restriction updates use the ManagementUnitRestriction format's class, not
   * ManagementUnit's.
   */
  override def initRPC2(): (Configuration, String, String,
    Seq[((JsValue, Map[String, Any], String, String) => String, String, Option[Class[_]], Option[AquaparcOptions])]) ={
    (configuration, REFERENCIAL_MANAGEMENTUNITS_RPC, RoutingStore.RPC_EXCHANGE,
    List(
      (managementUnitsController.getAllManagementUnits, MANAGEMENT_UNIT_ALL_READ, None, None ),
      (managementUnitsController.getManagementUnit, MANAGEMENT_UNIT_READ, Some(idReads.getClass), None  ),
      (managementUnitsController.updateManagementUnit, MANAGEMENT_UNIT_UPDATE, Some(ManagementUnit.managementUnitFormat.getClass), None ),
      (managementUnitsController.createManagementUnit, MANAGEMENT_UNIT_CREATE, Some(ManagementUnit.managementUnitFormat.getClass), None ),
      (managementUnitsController.getAllManagementUnitsRestrictions, MANAGEMENTS_UNITS_RESTRICTIONS_ALL_READ, None, None ),
      (managementUnitsController.updateManagementsUnitsRestrictions, MANAGEMENTS_UNITS_RESTRICTIONS_UPDATE, Some(ManagementUnitRestriction.managementUnitFormat.getClass), None )
    )
  )
  }
}
