/*
 * Exposes the drive-mode referential over RPC: initRPC2 pairs the routes DriveModeController
 * builds for six routing keys with the drive-mode RPC name and the RPC exchange.
 */
import driveMode.DriveModeController
import fr.aquasys.rabbitmq.api.RPC2
import fr.aquasys.rabbitmq.api.RoutingStore.RPC_EXCHANGE
import fr.aquasys.rabbitmq.api.constant.ReferencialRouting._
import javax.inject.{Inject, Singleton}
import play.api.Configuration

@Singleton
class DriveModesModuleController @Inject()(implicit driveModeController: DriveModeController, configuration: Configuration) extends RPC2 {
  /**
   * The keys go in the order all-read, read, count, create, update, delete.
   */
  override def initRPC2() = (configuration, REFERENCIAL_DRIVE_MODE_RPC, RPC_EXCHANGE, driveModeController.routes(
    DRIVE_MODE_ALL_READ, DRIVE_MODE_READ, DRIVE_MODE_COUNT, DRIVE_MODE_CREATE, DRIVE_MODE_UPDATE, DRIVE_MODE_DELETE))
}
