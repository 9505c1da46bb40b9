/*
 * Registers four referential controllers (RPG, reference matrices, agricultural uses and
 * agricultural tank types) as RabbitMQ RPC handlers on a single agri queue. The class extends RPC2
 * and gives initRPC2 the configuration, the queue constant, the shared RPC exchange and one
 * combined routing table. Routes for the four controllers sit side by side in that one sequence.
 */
import javax.inject.{Inject, Singleton}

import agri.{AgriculturalTanksTypeController, AgriculturalUseController}
import cultures.{MatriceRefController, RPGController}
import fr.aquasys.daeau.agri_mobile.referencial.tank.{AgriTanksType, AgriTanksTypeInput}
import fr.aquasys.daeau.referentials.agri.model.Usage
import fr.aquasys.daeau.territory.matrix.model.MatriceRefData
import fr.aquasys.rabbitmq.api.{RPC2, RoutingStore}
import fr.aquasys.rabbitmq.api.constant.ReferencialRouting._
import fr.aquasys.utils.CommonReadUtil.idReads
import play.api.Configuration

/**
 * The constructor parameters are implicit, so the injected controllers and configuration are also
 * implicit inside the class body. Unlike the activity module, no ExecutionContext is declared
 * here.
 */
@Singleton
class AgriModuleController @Inject()(implicit rpgController: RPGController, matriceRefController: MatriceRefController,
                                      agriculturalUseController: AgriculturalUseController,
                                      agriculturalTanksTypeController:AgriculturalTanksTypeController,
                                      configuration: Configuration) extends RPC2 {

  /**
   * Entries keep the same four-slot layout: handler, routing key, optional class object, and a
   * last slot that is None throughout. Single reads and deletes by id carry the class of idReads.
   * The RPG listing carries the class of the controller's year reader. Matrix deletion passes the
   * class of a List built around the MatriceRefData companion. Use and tank-type writes pass the
   * class of a companion's accessibilitesWrites value, with tank creation naming
   * AgriTanksTypeInput rather than AgriTanksType.
   */
  override def initRPC2 = (configuration, REFERENCIAL_AGRI_RPC, RoutingStore.RPC_EXCHANGE,
    Seq(
      (rpgController.getAll, RPG_ALL_READ, Some(rpgController.yearRead.getClass), None),
      (rpgController.getCount, RPG_COUNT, None, None),
      (matriceRefController.getAll, MATRICE_REF_ALL_READ, None, None),
      (matriceRefController.getCount, MATRICE_REF_COUNT, None, None),
      (matriceRefController.insertOrUpdate, MATRICE_REF_CREATE, Some(MatriceRefData.getClass), None),
      (matriceRefController.deleteMultiple, MATRICE_REF_DELETE, Some(List(MatriceRefData).getClass), None),
      (agriculturalUseController.get, AGRICULTURAL_USE_READ, Some(idReads.getClass), None),
      (agriculturalUseController.getAll, AGRICULTURAL_USE_ALL_READ, None, None),
      (agriculturalUseController.update, AGRICULTURAL_USE_UPDATE, Some(Usage.accessibilitesWrites.getClass), None),
      (agriculturalUseController.delete, AGRICULTURAL_USE_DELETE, Some(idReads.getClass), None),
      (agriculturalUseController.create, AGRICULTURAL_USE_CREATE, Some(Usage.accessibilitesWrites.getClass), None),
      (agriculturalUseController.getCount, AGRICULTURAL_USE_COUNT, None, None),
      (agriculturalTanksTypeController.get, AGRI_TANKS_TYPE_READ, Some(idReads.getClass), None),
      (agriculturalTanksTypeController.getAll, AGRI_TANKS_TYPES_ALL_READ, None, None),
      (agriculturalTanksTypeController.update, AGRI_TANKS_TYPE_UPDATE, Some(AgriTanksType.accessibilitesWrites.getClass), None),
      (agriculturalTanksTypeController.delete, AGRI_TANKS_TYPE_DELETE, Some(idReads.getClass), None),
      (agriculturalTanksTypeController.create, AGRI_TANKS_TYPE_CREATE, Some(AgriTanksTypeInput.accessibilitesWrites.getClass), None)
    ))
}
