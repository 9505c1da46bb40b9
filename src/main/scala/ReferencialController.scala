/*
 * Gathers the referential controllers into one RPC2 registration that pairs each controller method
 * with a ReferencialRouting key, under the REFERENTIAL_RPC name and RPC_EXCHANGE. Play's injector
 * supplies every controller and the Configuration, and initRPC2 hands them back as a single tuple
 * for the RPC2 base to consume. No state is held beyond these injected references. Only three
 * entries carry a class, taken from a companion's reader or format value: the single hydrographic
 * entity read, the location creation and the single device read; all others pass None.
 */
import javax.inject.{Inject, Singleton}

import fieldMode.FieldModeController
import fr.aquasys.rabbitmq.api.constant.ReferencialRouting
import play.api.Configuration
import play.api.libs.json.JsValue
import fr.aquasys.rabbitmq.api.RoutingStore._
import fr.aquasys.rabbitmq.api.{AquaparcOptions, RPC2}
import hydrographicEntity.controller.HydrographicEntityController
import hydrographicEntity.model.HydrographicEntity
import status.StatusController
import qualification.QualificationController
import remark.RemarkController
import altimetricSystem.AltimetricSystemController
import location.model.Location
import landmark.LandmarkController
import departments.controller.DepartmentController
import device.DeviceController
import device.model.Device
import her.controller.HERController
import location.controller.LocationController
import quality.state.QualitometerQualityController
import qualitometerRepresentivness.QualitometerRepresentivnessController
import stationType.StationTypeController
import state.StateController
import typeStation.TypeStationController

/**
 * Because the parameter list opens with implicit, every injected controller and the Configuration
 * become implicit values inside the class, not only the first one. Singleton keeps one instance,
 * so the handler list always refers to the same controller objects.
 */
@Singleton
class ReferencialController @Inject() (
  implicit hydrographicEntityController: HydrographicEntityController,
  statusController: StatusController,
  qualificationController: QualificationController,
  remarkController: RemarkController,
  altimetricSystemController: AltimetricSystemController,
  landmarkController: LandmarkController,
  departmentController: DepartmentController,
  typeStationController: TypeStationController,
  stateController: StateController,
  qualitometerQualityController: QualitometerQualityController,
  fieldModeController: FieldModeController,
  qualitometerRepresentivnessController: QualitometerRepresentivnessController,
  herController: HERController,
  deviceController: DeviceController,
  stationTypeController: StationTypeController,
  locationController: LocationController,
  configuration: Configuration) extends RPC2 {

  /**
   * Each Seq element holds four things: a handler method eta-expanded to the four-argument
   * function returning a String, its routing key, an optional class, and an optional
   * AquaparcOptions, which is None in every entry. A new route needs a method of that exact
   * signature appended as another tuple. The class slot comes from getClass on a companion value,
   * so it names that value's runtime class rather than the model type itself.
   */
  override def initRPC2(): (Configuration, String, String, Seq[((JsValue, Map[String, Any], String, String) => String, String, Option[Class[_]], Option[AquaparcOptions])]) = (
    configuration,
    ReferencialRouting.REFERENTIAL_RPC,
    RPC_EXCHANGE,
    Seq(
      (hydrographicEntityController.get, ReferencialRouting.HYDROGRAPHIC_ENTITY_READ, Some(HydrographicEntity.codeRead.getClass), None),
      (hydrographicEntityController.getAll, ReferencialRouting.HYDROGRAPHIC_ENTITY_ALL_READ, None, None),
      (statusController.getStatus, ReferencialRouting.STATUS_ALL_READ, None, None),
      (qualificationController.getQualifications, ReferencialRouting.QUALIFICATION_ALL_READ, None, None),
      (remarkController.getRemarks, ReferencialRouting.REMARK_ALL_READ, None, None),
      (altimetricSystemController.getProductionModes, ReferencialRouting.ALTIMETRIC_SYSTEM_PRODUCTION_MODE_ALL_READ, None, None),
      (altimetricSystemController.getNatures, ReferencialRouting.ALTIMETRIC_SYSTEM_NATURE_ALL_READ, None, None),
      (altimetricSystemController.getAltimetricSystem, ReferencialRouting.ALTIMETRIC_SYSTEM_ALTIMETRIC_SYSTEM_ALL_READ, None, None),
      (landmarkController.getAll, ReferencialRouting.LANDMARK_ALL_READ, None, None),
      (departmentController.getAll, ReferencialRouting.DEPARTMENT_ALL_READ, None, None),
      (departmentController.getAllUsedDepartment, ReferencialRouting.DEPARTMENT_USED_ALL_READ, None, None),
      (locationController.getLocationWithAdress, ReferencialRouting.LOCATION_CREATE, Some(Location.formatLocation.getClass), None),
      (typeStationController.getQualitometerType, ReferencialRouting.STATION_QUALITOMETER_TYPE_ALL_READ, None, None),
      (typeStationController.getPiezometerType, ReferencialRouting.STATION_PIEZOMETER_TYPE_ALL_READ, None, None),
      (stateController.getAll, ReferencialRouting.STATE_ALL_READ, None, None),
      (qualitometerQualityController.getAll, ReferencialRouting.QUALITOMETER_QUALITY_ALL_READ, None, None),
      (fieldModeController.getAll, ReferencialRouting.FIELD_MODE_ALL_READ, None, None),
      (qualitometerRepresentivnessController.getAll, ReferencialRouting.QUALITOMETER_REPRESENTIVENESS_ALL_READ, None, None),
      (herController.getAll, ReferencialRouting.HER_ALL_READ, None, None),
      (deviceController.getDevices, ReferencialRouting.DEVICE_ALL_READ, None, None),
      (deviceController.getDevice, ReferencialRouting.DEVICE_READ, Some(Device.codeRead.getClass), None),
      (stationTypeController.getStationTypes, ReferencialRouting.STATION_TYPE_ALL_READ, None, None)
    )
  )
}
